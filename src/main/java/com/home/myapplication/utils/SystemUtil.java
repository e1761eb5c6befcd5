/*
 * Small view helpers: placing a drawable left of or above a TextView's text, hiding the soft
 * keyboard when a touch lands outside the focused EditText, and scaling an image height to the
 * screen width minus 30dp.
 */
package com.home.myapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

//标题栏图标、键盘、广告图尺寸
public class SystemUtil {

    //文字左边的图标
    public static void setTextViewLeftDrawable(TextView textView, Drawable drawable) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first or it may not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    //文字上边的图标
    public static void setTextViewTopDrawable(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setTextViewTopDrawable(TextView textView, int resId) {
        setTextViewTopDrawable(textView, ContextCompat.getDrawable(textView.getContext(), resId));
    }

    //点击输入框以外的地方收起键盘
    public static void keyboardPackUp(MotionEvent ev, Activity activity) {
        View view = activity.getCurrentFocus();
        // Only a finger-down while an EditText has focus is checked; moves and lifts pass through
        // untouched.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(view instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        boolean inside = ev.getX() >= location[0] && ev.getX() <= location[0] + view.getWidth()
                && ev.getY() >= location[1] && ev.getY() <= location[1] + view.getHeight();
        if (!inside) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //图片按屏幕宽度减30dp等比缩放后的高度
    public static int ImageZoomHeight(int bitmapWidth, int bitmapHeight) {
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
        // bitmapWidth must be nonzero, and the division truncates. Example: a 1080px screen at
        // density 3 gives 1080 − 90 = 990, and a 500×250 image gives 990 × 250 / 500 = 495.
        return width * bitmapHeight / bitmapWidth;
    }
}
