package com.home.myapplication.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.home.myapplication.R;
import com.home.myapplication.app.App;

/**
 * Loading indicator at half the screen width with no dim. Back cancels it, but outside touches do
 * not.
 */
public class LoadingDialog extends BaseDialog<LoadingDialog> {
    private AnimationDrawable frameAnim;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.loading_dialog, null);
        if (frameAnim == null) {
            ImageView ivImg = inflate.findViewById(R.id.iv_img);
            // The cast requires lottery_animlist to be an animation-list drawable. It is loaded
            // once through the application context.
            frameAnim = (AnimationDrawable) App.mContext.getResources().getDrawable(R.drawable.lottery_animlist);
            ivImg.setBackgroundDrawable(frameAnim);
        }
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.5f);
        dimEnabled(false);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        // The first super.show() creates the view and frameAnim, so the start follows it. Starting
        // here and stopping in dismiss keeps the animation running only while the dialog is meant
        // to be visible.
        super.show();
        if (frameAnim != null) {
            frameAnim.start();
        }

    }

    @Override
    public void dismiss() {
        if (frameAnim != null) {
            frameAnim.stop();
        }
        super.dismiss();
    }
}
