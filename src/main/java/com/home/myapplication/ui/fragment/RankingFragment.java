/*
 * Hosts the ranking screen: a title bar with a search entry, and a ViewPager with one
 * RankingChildFragment per channel. initData fetches the ranking filter from ServerApi. Only a
 * response with code 1 builds the pages through initRankingView, any other code shows the empty
 * state, and an error shows the error state. Page changes log analytics and set the selected tab
 * title in bold.
 */
package com.home.myapplication.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.home.myapplication.R;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.mode.bean.RankingFilterBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.activity.SearchActivity;
import com.home.myapplication.ui.adapter.MyPagerAdapter;
import com.home.myapplication.utils.SystemUtil;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment {
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView title;
    @BindView(com.hwly.cwgpro.R.id.title_sign)
    TextView titleSign;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    /**
     * Pages for the pager adapter, filled from the channel list of a successful filter response.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static RankingFragment newInstance() {
       return new RankingFragment ();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }


    @Override
    protected void initView(View view) {
        // Only static title text is set here, since the tabs and pages wait for the filter
        // response in initRankingView.
        title.setText(getString(R.string.rank_tv_title));
        SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.title_search);
        titleSign.setText(getString(R.string.rank_tv_search));
    }

    private void initRankingView(RankingFilterBean rankingFilterBean) {

        List<RankingFilterBean.ChannelBean> channelBeanList = rankingFilterBean.getChannel();
        for (int i = 0; i < channelBeanList.size(); i++) {
            // Each child gets the full filter bean plus that channel's id, so the pages follow the
            // order of the channel list.
            mFragmentList.add(RankingChildFragment.newInstance(rankingFilterBean, channelBeanList.get(i).getId()));
        }

        // A limit equal to the page count keeps every channel page alive, so switching back does
        // not rebuild a child and reload its list.
        viewPager.setOffscreenPageLimit(channelBeanList.size());
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(pagerAdapter);

        String[] titles = new String[channelBeanList.size()];
        for (int i = 0; i < channelBeanList.size(); i++) {
            titles[i] = channelBeanList.get(i).getName();
        }
        // Tabs appear only with two or more channels. A single channel shows its page without a
        // tab strip.
        if (titles.length > 1){
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setViewPager(viewPager, titles);
        }else {
            tabLayout.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 logs the first event name and every other position logs the second,
                // so only two channels are told apart.
                if (position == 0){
                    TCAgent.onEvent(mContext,"rankinglist_man");
                }else{
                    TCAgent.onEvent(mContext,"rankinglist_women");
                }
                // All titles are reset to normal before the selected one is set bold, which leaves
                // one bold title.
                for (int idx = 0; idx < tabLayout.getTabCount(); idx++) {
                    tabLayout.getTitleView(idx).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                tabLayout.getTitleView(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({com.hwly.cwgpro.R.id.title_sign})
    public void onClick(View view) {
        // Only title_sign is bound to this method, and the id check keeps any other view from
        // opening search.
        if (view.getId() == com.hwly.cwgpro.R.id.title_sign) {
            startActivity(new Intent(mContext, SearchActivity.class));
        }
    }

    @Override
    protected void initData() {
        ServerApi.getRankFilter()
                .compose(bindToLife())
                .subscribe(new Observer<HttpResponse<RankingFilterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<RankingFilterBean> response) {
                        // Code 1 is the only success value checked here, and the data is read only
                        // in that branch.
                        if (response.getCode() == 1) {
                            showSuccess();
                            initRankingView(response.getData());
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on the first display.
        TCAgent.onEvent(mContext,"rankinglist");
    }
}
