/* Stand-in for LDialog (top.limuyang2.ldialog): a small working replacement written from the app's calls. */
package top.limuyang2.ldialog.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A DialogFragment showing layoutRes on the given FragmentManager. After inflating, it hands the
 * views to the ViewHandlerListener. The window is screen width x widthScale by screen height x
 * heightScale (a scale of 0 wraps the content), placed by gravity, with animStyle as its window
 * animation.
 */
public abstract class BaseLDialog<T extends BaseLDialog<T>> extends DialogFragment {
    protected FragmentManager mFragmentManager;
    protected int mLayoutRes;
    protected float mWidthScale;
    protected float mHeightScale;
    protected int mAnimStyle;
    protected int mGravity = Gravity.CENTER;
    protected ViewHandlerListener mViewHandlerListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(mLayoutRes, container, false);
        if (mViewHandlerListener != null) {
            mViewHandlerListener.convertView(new ViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mWidthScale > 0 ? (int) (dm.widthPixels * mWidthScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = mHeightScale > 0 ? (int) (dm.heightPixels * mHeightScale) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = mGravity;
        if (mAnimStyle != 0) {
            lp.windowAnimations = mAnimStyle;
        }
        window.setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    public T setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setWidthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setHeightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setGravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    /** Shows the dialog on the FragmentManager it was made for. */
    @SuppressWarnings("unchecked")
    public T show() {
        show(mFragmentManager, getClass().getSimpleName());
        return (T) this;
    }
}
