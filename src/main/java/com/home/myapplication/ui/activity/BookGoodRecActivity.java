/*
 * Shows a paged, load-more list of recommended books under a title bar with a back button.
 * initLoadBefore sets up the title bar and puts the list into a loading state. initView attaches a
 * load-more listener and an adapter that starts with no data. initData requests page mPage at 10
 * items per page and appends the results to mBooksList, which is then handed to the adapter in
 * full. An empty page or a failed request ends load-more once items exist; with nothing loaded
 * yet, it shows the empty or error state instead. initData's callbacks rely on the adapter that
 * initView creates.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.mode.bean.BookShelfGoodBookBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.BookGoodRecAdapter;
import com.home.myapplication.utils.SystemUtil;
import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BookGoodRecActivity extends BaseActivtiy {


    @BindView(R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.title_txt)
    TextView titleBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * One-based page counter that is only ever incremented. The first request asks for page 1, and
     * the nth load-more asks for page n+1.
     */
    private int mPage = 1;

    /**
     * Accumulates every page received so far and is the list given to the adapter.
     */
    private List<BookShelfGoodBookBean.MsgsBean> mBooksList = new ArrayList<>();
    private BookGoodRecAdapter bookGoodRecAdapter;

    @Override
    protected void initLoadBefore() {
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(com.home.myapplication.R.mipmap.titlebar_back));
        titleBarBack.setText(getString(com.home.myapplication.R.string.title_back));
        titleBarBack.setTextSize(16);
        titleBarTitle.setText(com.home.myapplication.R.string.goodrec_tv_titlebar);
        // This loading state is replaced by showSuccess, showEmpty or showError in initData's
        // callbacks.
        showLoading(recyclerView);
    }

    @Override
    protected void initView() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request is made and is not rolled back if the
                // request fails.
                mPage++;
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data; the first successful page supplies its list.
        bookGoodRecAdapter = new BookGoodRecAdapter(com.home.myapplication.R.layout.adapter_goodrec, null);
        recyclerView.setAdapter(bookGoodRecAdapter);
    }

    @Override
    protected void initData() {
        ServerApi.getBookShelfGoodBookRec(mPage, 10).compose(bindToLife())
                .subscribe(new Observer<HttpResponse<BookShelfGoodBookBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse<BookShelfGoodBookBean> bookShelfGoodBookBeanHttpResponse) {
                        // A page counts only if the code is 1 and the message list is non-empty.
                        if (bookShelfGoodBookBeanHttpResponse.getCode() == 1
                                && bookShelfGoodBookBeanHttpResponse.getData().getMsgs().size() > 0) {
                            showSuccess();
                            List<BookShelfGoodBookBean.MsgsBean> msgs = bookShelfGoodBookBeanHttpResponse.getData().getMsgs();
                            mBooksList.addAll(msgs);
                            // Passes the whole accumulated list each time, not just the new page.
                            bookGoodRecAdapter.setNewData(mBooksList);
                        } else {
                            // An empty page after earlier data means the end of the list, so the
                            // footer stops offering load-more. With no data at all, the empty
                            // state is shown.
                            if (mBooksList.size() > 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After at least one page has loaded, an error also stops further
                        // load-more instead of replacing the list with the error state.
                        if (mBooksList.size() > 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Ends the load-more animation. Under the RxJava contract, this does not
                        // run after onError.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_book_good_rec;
    }
}
