package com.home.myapplication.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页轮播图的 ViewPager（布局 adapter_choiceness_child_banner 里的 bannerViewPager），
 * 画廊效果由 MyPageTransformer 和负的页间距完成。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
