/*
 * Serves a fixed list of fragments to a ViewPager: page i is the fragment at index i, and the page
 * count is the list's size. The list is kept, not copied, so changing it later changes what
 * getItem and getCount return.
 */
package com.home.myapplication.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面就是传入的 Fragment 列表（标题由 SlidingTabLayout 另给）。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside the list throws, so the list must not shrink while the pager shows it.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
