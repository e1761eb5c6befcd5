/* Stand-in for FlycoDialog (com.flyco.dialog): a small working replacement written from the app's calls. */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose content comes from onCreateView(). setUiBeforShow() runs on every show, before
 * the window is sized: width = screen width x widthScale, height wraps the content.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    /** 宽度比例, 1 = full screen width */
    protected float mWidthScale = 1f;
    protected boolean mDimEnabled = true;
    protected int mGravity = Gravity.CENTER;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The dialog's content; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Runs before each show; set cancel flags, dim, width here. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (screenWidth * mWidthScale);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = mGravity;
        window.setAttributes(lp);
        if (mDimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean isDimEnabled) {
        mDimEnabled = isDimEnabled;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /** Shows the dialog with the given window animation style. */
    public void show(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
        show();
    }
}
