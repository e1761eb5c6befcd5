/*
 * Modal update notice that shows the message passed to the constructor, with a single save button
 * whose tap goes to a DialogForceUpdateListener. Back presses and outside touches do not cancel
 * it, and save does not dismiss it here, so it stays open until the listener closes it.
 */
package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.home.myapplication.R;

public class DialogForceUpdateView extends BaseDialog<DialogForceUpdateView> {

    @BindView(R.id.tv_dialog_msg)
    TextView tvDialogMsg;

    /**
     * Must be non-null, because onCreateView calls replace on it. The text is fixed at
     * construction, since only onCreateView reads it.
     */
    private String mMsg;

    public DialogForceUpdateView(Context context,String msg) {
        super(context);
        this.mMsg=msg;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_force_update, null);
        ButterKnife.bind(this, view);
        // Turns each literal backslash-n pair into a real line break, so the text a\nb shows as a
        // and b on two lines. tvDialogMsg is assigned by the binding inside ButterKnife.bind, so
        // this line must follow it.
        tvDialogMsg.setText(mMsg.replace("\\n","\n"));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.tv_dialog_save)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_save:
                if (mDialogForceUpdateListener!=null){
                    mDialogForceUpdateListener.save();
                }
                break;
            default:
                break;
        }
    }

    public DialogForceUpdateListener mDialogForceUpdateListener;

    public void setDialogForceUpdateListener(DialogForceUpdateListener dialogForceUpdateListener) {
        mDialogForceUpdateListener = dialogForceUpdateListener;
    }

    public interface DialogForceUpdateListener {
        void save();
    }

    public void showDialog(){
        super.show(R.style.DialogNeswAnimation);
    }
}
