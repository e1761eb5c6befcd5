package com.home.myapplication.ui.activity;

import android.support.annotation.NonNull;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.mode.bean.ReadHistoryBean;
import com.home.myapplication.mode.bean.ReadSubscriptBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.ReadHistoryAdapter;
import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @描述 我的订阅（自动订阅的书）：阅读历史的页面、行和点击（ButterKnife 用父类的绑定），
 * 数据换成 user/subscribe，上拉加载下一页
 */
public class ReadSubscriptActivity extends ReadHistoryActivity {
    /**
     * Page number sent to the server; pages hold 10 items.
     */
    private int mPage = 1;

    @Override
    protected void initLoadBefore() {
        super.initLoadBefore();
        titleBarTitle.setText(R.string.f4_item4);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        final ReadHistoryAdapter adapter = (ReadHistoryAdapter) recyclerView.getAdapter();
        final List<ReadHistoryBean.UserReadBean> rows = adapter.getData();
        ServerApi.getSubscript(mPage).compose(this.<HttpResponse<ReadSubscriptBean>>bindToLife()).subscribe(new Observer<HttpResponse<ReadSubscriptBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<ReadSubscriptBean> response) {
                // Code 1 with rows appends the page; otherwise the list has ended (or is empty).
                if (response.getCode() == 1 && response.getData().getUserSubscribe().size() > 0) {
                    showSuccess();
                    rows.addAll(response.getData().getUserSubscribe());
                    adapter.setNewData(rows);
                } else if (rows.size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (rows.size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    showError();
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
