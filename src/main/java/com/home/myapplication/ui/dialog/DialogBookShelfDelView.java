/*
 * Bottom sheet for confirming a bookshelf delete, with cancel and delete buttons that only report
 * to a DialogDelListener. It shows without dimming and ignores back presses and outside touches,
 * so the buttons are the only way to react. Neither button dismisses the dialog here, so the
 * listener set through setDialogListener must close it.
 */
package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.home.myapplication.R;

/**
 * @Description 弹出框
 */

public class DialogBookShelfDelView extends BottomBaseDialog<DialogBookShelfDelView> {

    public DialogDelListener mDialogListener;

    public DialogBookShelfDelView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bookshelf_del, null);
        // Binds through DialogBookShelfDelView_ViewBinding with the inflated view as source, so
        // the click listeners are attached before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        dimEnabled(false);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel://取消
                // With no listener set the tap does nothing, and since cancelling is off the
                // dialog stays open.
                if (mDialogListener != null) {
                    mDialogListener.dialogCancel();
                }
                break;
            case R.id.tv_dialog_del://删除
                if (mDialogListener != null) {
                    mDialogListener.dialogDel();
                }
                break;
            default:
                break;
        }
    }

    public interface DialogDelListener {
        void dialogCancel();

        void dialogDel();
    }

    public void setDialogListener(DialogDelListener dialogListener) {
        mDialogListener = dialogListener;
    }
}
