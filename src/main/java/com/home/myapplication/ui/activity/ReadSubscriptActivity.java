/*
 * Shows the user's subscribed books inside the reading-history screen it extends, with its own
 * list adapter and data source. initView puts a ReadSubscriptAdapter on the inherited RecyclerView
 * and wires three actions: a row tap opens the details page, the read button opens the reader at
 * the saved chapter, and pull-up asks for the next page. initData fetches page mPage and appends
 * its rows to the adapter's own list. It then chooses the success, empty, error or end-of-list
 * state by whether any rows are already shown.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.mode.bean.ReadSubscriptBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.ReadSubscriptAdapter;
import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @描述 我的订阅（自动订阅的书）：阅读历史的页面（ButterKnife 用父类的绑定），
 * 行用 ReadSubscriptAdapter，数据换成 user/subscribe，上拉加载下一页
 */
public class ReadSubscriptActivity extends ReadHistoryActivity {
    /**
     * Page number sent to the server; pages hold 10 items.
     */
    private int mPage = 1;
    private ReadSubscriptAdapter readSubscriptAdapter;

    @Override
    protected void initLoadBefore() {
        // Parent setup runs first, so the title set next is applied after it.
        super.initLoadBefore();
        titleBarTitle.setText(R.string.f4_item4);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; initData appends into the adapter's own list.
        readSubscriptAdapter = new ReadSubscriptAdapter(com.home.myapplication.R.layout.adapter_readhistory, null);
        recyclerView.setAdapter(readSubscriptAdapter);
        readSubscriptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's list, which holds every page loaded so far.
                startDetailsActivity(readSubscriptAdapter.getData().get(position).getBook_id());
            }
        });
        readSubscriptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the read button reacts; clicks on other child views are ignored.
                if (view.getId() == com.home.myapplication.R.id.tv_item_go_read) {
                    startReadActivity(readSubscriptAdapter.getData().get(position).getBook_id(),
                            readSubscriptAdapter.getData().get(position).getChapter_id());
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before fetching and never steps back, so a page that failed is not
                // requested again.
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Taken once so every callback appends into, and counts, the same list the adapter shows.
        final List<ReadSubscriptBean.UserSubscribeBean> rows = readSubscriptAdapter.getData();
        ServerApi.getSubscript(mPage).compose(this.<HttpResponse<ReadSubscriptBean>>bindToLife()).subscribe(new Observer<HttpResponse<ReadSubscriptBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<ReadSubscriptBean> response) {
                // Code 1 with rows appends the page; otherwise the list has ended (or is empty).
                if (response.getCode() == 1 && response.getData().getUserSubscribe().size() > 0) {
                    showSuccess();
                    // Appends rather than replaces: page 2 with 10 rows after page 1's 10 leaves
                    // 20 rows on screen.
                    rows.addAll(response.getData().getUserSubscribe());
                    readSubscriptAdapter.notifyDataSetChanged();
                } else if (rows.size() > 0) {
                    // Rows are already shown, so an empty or failed page only ends loading; for
                    // example, page 3 returning no rows after 20 shown stops further pull-ups.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The first page had nothing, so the empty state is shown.
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error with rows on screen keeps them and only ends loading; with no rows, the
                // error view replaces the list.
                if (rows.size() > 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    showError();
                }
            }

            @Override
            public void onComplete() {
                // Ends the load-more spinner after a normal finish; after onError, RxJava never
                // calls this.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
