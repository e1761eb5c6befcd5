/* Stand-in for FlycoDialog (com.flyco.dialog): a small working replacement written from the app's calls. */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

/**
 * A full-width dialog at the bottom of the screen that slides up when shown.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM;
        // 从底部滑入滑出
        getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
    }
}
