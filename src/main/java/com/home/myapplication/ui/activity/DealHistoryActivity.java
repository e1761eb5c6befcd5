/*
 * Shows two tabs, recharge history and expense history, each backed by a DealHistoryDetailFragment
 * inside a ViewPager that a SlidingTabLayout controls. initLoadBefore builds the tab titles and
 * sets up the title bar. initView then uses the same titles both as each fragment's argument and
 * as the tab labels, so strings must be set before it runs. initData has nothing to load.
 */
package com.home.myapplication.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.home.myapplication.R;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.ui.adapter.MyPagerAdapter;
import com.home.myapplication.ui.fragment.DealHistoryDetailFragment;
import com.home.myapplication.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class DealHistoryActivity extends BaseActivtiy {
    /**
     * Holds one fragment per title, in the same order as strings, so page i matches tab i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String strings[];
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBack;
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_history;
    }

    @Override
    protected void initLoadBefore() {
        // The order of these two titles sets both the page order and the tab order.
        strings = new String[]{getString(R.string.deal_tv_recharge_history), getString(R.string.deal_tv_expend_history)};
        SystemUtil.setTextViewLeftDrawable(titleBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBack.setText(getString(R.string.title_back));
        titleBack.setTextSize(16);
        titleTxt.setText(R.string.f4_item2);
    }

    @Override
    protected void initView() {
        for (int i = 0; i < strings.length; i++) {
            // Each fragment receives its own tab title as its argument.
            mFragmentList.add(DealHistoryDetailFragment.newInstance(strings[i]));
        }
        // A limit equal to the page count (2) keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(strings.length);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        // The tab labels and the adapter's pages both come from strings, so their counts match.
        tablayout.setViewPager(viewPager, strings);
    }

    @Override
    protected void initData() {

    }

    @OnClick(com.hwly.cwgpro.R.id.title_back)
    public void onClick(View view) {
        if (view.getId() == com.hwly.cwgpro.R.id.title_back) {
            finish();
        }
    }
}
