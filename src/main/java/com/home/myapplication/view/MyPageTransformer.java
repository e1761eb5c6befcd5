/*
 * Scales each banner page vertically by its distance from the centered page; width is never
 * changed.
 */
package com.home.myapplication.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图画廊效果：当前页原大小，两边的页缩小。
 */
public class MyPageTransformer implements ViewPager.PageTransformer {
    /**两边页的最小缩放*/
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position: 0 当前页，-1 左边一页，1 右边一页
        float scale = MIN_SCALE;
        if (position > -1 && position < 1) {
            // Scale falls linearly from 1 to MIN_SCALE: position 0.5 gives 1 − 0.5 × 0.15 = 0.925,
            // and at ±1 or beyond it stays 0.85.
            scale = 1 - Math.abs(position) * (1 - MIN_SCALE);
        }
        page.setScaleY(scale);
    }
}
