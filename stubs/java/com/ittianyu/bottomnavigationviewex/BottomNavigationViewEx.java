/* Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex): a small working replacement written from the app's calls. */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The design library's BottomNavigationView with select-by-index and switches for its label
 * animation and shifting.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selects the index-th menu item as a tap would, so the item-selected listener is called.
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * false: the selected label keeps the unselected size, so nothing scales or moves. The design
     * library derives the scale and shift from the two label sizes (private members of the item view).
     */
    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        try {
            Field smallField = BottomNavigationItemView.class.getDeclaredField("smallLabel");
            Field largeField = BottomNavigationItemView.class.getDeclaredField("largeLabel");
            Method scaleMethod = BottomNavigationItemView.class.getDeclaredMethod("calculateTextScaleFactors", float.class, float.class);
            smallField.setAccessible(true);
            largeField.setAccessible(true);
            scaleMethod.setAccessible(true);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                float size = ((TextView) smallField.get(item)).getTextSize();
                ((TextView) largeField.get(item)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                scaleMethod.invoke(item, size, size);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** false: every item always shows its label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** false: items keep their place when one is selected. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
