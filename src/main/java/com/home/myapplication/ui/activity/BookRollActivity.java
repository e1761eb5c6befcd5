/*
 * Shows a paged, load-more list of BookRollBean tickets under a title bar with a back button. The
 * empty state is customised with a link that opens BookRollNoActivity, as the tv_gobookroll_no
 * view also does. initView gives the adapter the same mDataList that initData appends each fetched
 * page to, so every page adds to the list rather than replacing it. The rule for ending load-more
 * versus showing the empty or error state depends on whether any tickets are already loaded.
 */
package com.home.myapplication.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.home.myapplication.R;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.mode.bean.BookRollBean;
import com.home.myapplication.mode.callback.EmptyCallback;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.BookRollAdapter;
import com.home.myapplication.utils.SystemUtil;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BookRollActivity extends BaseActivtiy {

    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBarBack;
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleBarTitle;
    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.hwly.cwgpro.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * One-based page number that load-more increments before each request; it is never reset.
     */
    private int mPage = 1;
    private BookRollAdapter bookRollAdapter;
    /**
     * Shared with the adapter from the moment the adapter is created.
     */
    List<BookRollBean.TicketsBean> mDataList = new ArrayList<>();


    @Override
    protected void initLoadBefore() {
        titleBarTitle.setText(getString(R.string.book_roll_tv_title));
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBarBack.setText(getString(R.string.title_back));
        titleBarBack.setTextSize(16);
        // Shows the loading state over llLoading. The Transport then customises the empty view
        // when it is displayed: it reveals tv_gowho, sets the empty texts, and makes tv_gowho open
        // BookRollNoActivity.
        showLoading(llLoading).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView textView = view.findViewById(R.id.tv_empty);
                TextView tvGowho = view.findViewById(R.id.tv_gowho);
                // Made visible here so the link appears in this screen's empty view.
                tvGowho.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.book_roll_tv_empty));
                tvGowho.setText(getString(R.string.book_roll_tv_empty_click));
                tvGowho.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(BookRollActivity.this, BookRollNoActivity.class));
                    }
                });

            }
        });
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same list instance that initData later appends to.
        bookRollAdapter = new BookRollAdapter(mDataList, 1);
        recyclerView.setAdapter(bookRollAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always asks for the next page; a failed page is not retried.
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        ServerApi.getBookRollBody(mPage, 1).compose(bindToLife()).subscribe(new Observer<HttpResponse<BookRollBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<BookRollBean> bookRollBeanHttpResponse) {
                // A page counts only if the code is 1 and it contains at least one ticket.
                if(bookRollBeanHttpResponse.getCode()==1 && bookRollBeanHttpResponse.getData().getTickets().size()>0){
                    List<BookRollBean.TicketsBean> tickets = bookRollBeanHttpResponse.getData().getTickets();
                    mDataList.addAll(tickets);
                    // showSuccess runs once tickets exist, and the adapter is re-given the full
                    // accumulated list.
                    showSuccess();
                    bookRollAdapter.setNewData(mDataList);
                }else {
                    // An empty page after earlier data ends load-more; with no data at all, the
                    // customised empty view is shown.
                    if(mDataList.size()>0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Once tickets are loaded, an error ends load-more instead of replacing the list
                // with the error state.
                if(mDataList.size()>0){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    showError();
                }
            }

            @Override
            public void onComplete() {
                // Runs after onNext on success but not after onError, which is why onError handles
                // ending load-more itself.
                refreshLayout.finishLoadMore();

            }
        });
    }

    /**
     * Handles two tappable views: the back text finishes the screen, and tv_gobookroll_no opens
     * the same screen as the empty-state link.
     */
    @OnClick({com.hwly.cwgpro.R.id.title_back, R.id.tv_gobookroll_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.hwly.cwgpro.R.id.title_back:
                finish();
                break;
            case R.id.tv_gobookroll_no:
                startActivity(new Intent(this, BookRollNoActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_roll;
    }
}
