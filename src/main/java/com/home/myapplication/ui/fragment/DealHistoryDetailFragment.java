/*
 * Shows one of two paged transaction histories in a list, chosen by the name argument. If name
 * equals the deal_tv_recharge_history string, the fragment uses the first API call, bean list and
 * adapter; otherwise it uses the second set. newInstance stores name in the arguments, and
 * initView reads it and picks the adapter, so initView must run before initData, which reads name.
 * Each load-more gesture bumps that mode's page counter and calls initData again, and every
 * fetched page is appended to a list that persists across pages.
 */
package com.home.myapplication.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.mode.bean.DealHistory1Bean;
import com.home.myapplication.mode.bean.DealHistory2Bean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.DealHistoryDetail1Adapter;
import com.home.myapplication.ui.adapter.DealHistoryDetail2Adapter;
import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DealHistoryDetailFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the history name that initView reads back.
     */
    public static final String NAME = "name";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1 and only ever grow, one step per load-more; mPage1 serves the first
     * mode and mPage2 the second.
     */
    private int mPage1 = 1;
    private int mPage2 = 1;
    private String name;
    /**
     * Accumulate every page fetched so far; the adapter is handed this same growing list on each
     * update.
     */
    private List<DealHistory1Bean.ListBean> listBeans1 = new ArrayList<>();
    private List<DealHistory2Bean.UserExpendBean> listBeans2 = new ArrayList<>();
    private DealHistoryDetail1Adapter detail1Adapter;
    private DealHistoryDetail2Adapter detail2Adapter;

    public static Fragment newInstance(String name) {
        DealHistoryDetailFragment fragment = new DealHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.fragment_deal_history_detail;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is filled only when the fragment was built through newInstance, and name
        // must be non-null for the equals checks that follow.
        name =getArguments().getString(NAME);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The mode is chosen by comparing with a string resource, so name must be passed with
        // exactly that resource's text to get the first history.
        if (name.equals(getString(com.home.myapplication.R.string.deal_tv_recharge_history))){
            setLoadingEmptyMsg(getString(com.home.myapplication.R.string.deal_loading_empty1),"");
            detail1Adapter = new DealHistoryDetail1Adapter(listBeans1);
            recyclerView.setAdapter(detail1Adapter);
        }else{
            setLoadingEmptyMsg(getString(com.home.myapplication.R.string.deal_loading_empty2),"");
            detail2Adapter = new DealHistoryDetail2Adapter(listBeans2);
            recyclerView.setAdapter(detail2Adapter);
        }
        // Only load-more is wired, with no pull-to-refresh reset, so pages only move forward;
        // after two load-mores in the first mode, mPage1 is 3 and initData requests page 3.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the initData call right after
                // already asks for the next page.
                if (name.equals(getString(com.home.myapplication.R.string.deal_tv_recharge_history))){
                    mPage1++;
                }else{
                    mPage2++;
                }
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        if (name.equals(getString(com.home.myapplication.R.string.deal_tv_recharge_history))) {
            ServerApi.getDealHistory1(mPage1).compose(this.<HttpResponse<DealHistory1Bean>>bindToLife()).subscribe(new Observer<HttpResponse<DealHistory1Bean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(HttpResponse<DealHistory1Bean> listBeanHttpResponse) {
                    // A page counts as loaded only when code is 1 and it has at least one item;
                    // any other reply is treated as the end of the data.
                    if (listBeanHttpResponse.getCode() == 1 && listBeanHttpResponse.getData().getList().size() > 0) {
                        showSuccess();
                        listBeans1.addAll(listBeanHttpResponse.getData().getList());
                        // The adapter is given the whole accumulated list again, so it shows old
                        // and new rows together.
                        detail1Adapter.setNewData(listBeans1);
                    } else {
                        // With earlier pages on screen, an empty page ends paging by disabling
                        // load-more instead of replacing the list with the empty view.
                        if (listBeans1.size() > 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmpty();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors follow the same split: shown rows stay and paging stops, while an
                    // error on the first page shows the error state.
                    if (listBeans1.size() > 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showError();
                    }
                }

                @Override
                public void onComplete() {
                    // Ends the load-more indicator after each request that completes normally.
                    refreshLayout.finishLoadMore();
                }
            });

        } else {
            // The second mode mirrors the first, taking its page items from getUserExpend() and
            // keeping its own list, page counter and adapter.
            ServerApi.getDealHistory2(mPage2).compose(this.<HttpResponse<DealHistory2Bean>>bindToLife()).subscribe(new Observer<HttpResponse<DealHistory2Bean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(HttpResponse<DealHistory2Bean> listBeanHttpResponse) {
                    if (listBeanHttpResponse.getCode() == 1 && listBeanHttpResponse.getData().getUserExpend().size() > 0) {
                        showSuccess();
                        listBeans2.addAll(listBeanHttpResponse.getData().getUserExpend());
                        detail2Adapter.setNewData(listBeans2);
                    } else {
                        if (listBeans2.size() > 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showEmpty();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (listBeans2.size() > 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showError();
                    }
                }

                @Override
                public void onComplete() {
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }
}
