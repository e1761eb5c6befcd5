/* Stand-in for skin-support (skin.support): a small working replacement written from the app's calls. */
package skin.support.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import skin.support.SkinCompatManager;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;

/**
 * A LinearLayout whose android:background resource follows the current skin while it is attached.
 */
public class SkinCompatLinearLayout extends LinearLayout implements SkinObserver {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int mBackgroundResId;

    /**
     * Only this constructor exists and only a literal android:background is tracked; the library
     * adds one- and three-argument constructors and also reads backgrounds from styles.
     */
    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mBackgroundResId = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
        }
    }

    public void applySkin() {
        if (mBackgroundResId != 0) {
            int resId = SkinCompatManager.getInstance().getSkinResId(getContext(), mBackgroundResId);
            setBackground(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    @Override
    public void updateSkin(SkinObservable observable, Object o) {
        applySkin();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinCompatManager.getInstance().addObserver(this);
        applySkin();
    }

    @Override
    protected void onDetachedFromWindow() {
        SkinCompatManager.getInstance().deleteObserver(this);
        super.onDetachedFromWindow();
    }
}
