/*
 * Switches an Activity's status bar to dark icons on Android 6.0 and later, and does nothing below
 * that.
 */
package com.home.myapplication.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

//阅读页状态栏用深色文字图标（6.0 起系统支持）
public class StatusBarReadUtils {

    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the flag in so that system UI flags already set stay in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
