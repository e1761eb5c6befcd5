/*
 * Shows download progress as a percentage in a dialog the user cannot dismiss with the back key or
 * an outside touch. onCreateView inflates the layout and binds tvDialogPro, after which the caller
 * pushes updates through setProgress.
 */
package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.home.myapplication.R;

public class DialogUpdateApk extends BaseDialog<DialogUpdateApk> {


    @BindView(R.id.tv_dialog_pro)
    TextView tvDialogPro;


    public DialogUpdateApk(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_update_apk, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Only valid after onCreateView has bound the view. The value is not clamped: 42 displays "42
     * %" and 150 displays "150 %".
     */
    public void setProgress(int progress) {
        tvDialogPro.setText(progress + " %");
    }
}
