/*
 * Shows a paged list of book tickets fetched with ServerApi.getBookRollBody and lets the title
 * back view close the screen. getLayoutId supplies the layout. initLoadBefore sets up the title
 * bar and a loading state whose empty page gets custom text. initView wires the list and
 * load-more. initData requests the page held in mPage. Every page that contains tickets is
 * appended to mDataList, which the adapter displays. Pulling up to load more raises mPage and
 * calls initData again. When a page is empty or a request fails, the outcome depends on whether
 * anything has loaded yet: if it has, the list is marked as finished; if not, the empty or error
 * page is shown.
 */
package com.home.myapplication.ui.activity;

import android.content.Context;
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

/**
 * 我的> 书券
 *
 */

public class BookRollNoActivity extends BaseActivtiy {
    /**
     * Created in initView over mDataList; it receives the whole accumulated list after each
     * successful page.
     */
    private BookRollAdapter bookRollAdapter;
    /**
     * A 1-based page number sent to the server; only load-more changes it, always by adding one.
     */
    private int mPage = 1;
    /**
     * Collects the tickets from every page received, in order, and is the list handed to the
     * adapter.
     */
    private List<BookRollBean.TicketsBean> mDataList = new ArrayList<>();

    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.hwly.cwgpro.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleBarTitle;
    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.tv_gobookroll_no)
    TextView tvGoBookRollNo;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_roll;
    }

    @Override
    protected void initLoadBefore() {
        titleBarTitle.setText(R.string.book_roll_tv_title);
        //设置左边图片
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBarBack.setText(getString(R.string.title_back));
        titleBarBack.setTextSize(16);

        // The Transport runs on the empty-state view, so whenever showEmpty is used on this screen
        // its tv_empty text reads the book-roll empty message.
        showLoading(llLoading).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvEmptyContent = view.findViewById(R.id.tv_empty);
                tvEmptyContent.setText(getString(R.string.book_roll_tv_empty));
            }
        });
    }

    @Override
    protected void initView() {
        // Hidden here, so this screen does not show the link that the layout contains.
        tvGoBookRollNo.setVisibility(View.GONE);
        //recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookRollAdapter = new BookRollAdapter(mDataList, 0);
        recyclerView.setAdapter(bookRollAdapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. For example, after page 1 has loaded,
                // the first pull-up asks for page 2.
                mPage = mPage + 1;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The second argument is 0, the same value this screen passes to the adapter.
        ServerApi.getBookRollBody(mPage, 0)
                .compose(this.<HttpResponse<BookRollBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<BookRollBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookRollBean> value) {

                        // A page counts only when the code is 1 and it holds at least one ticket.
                        // For example, code 1 with 3 tickets appends those 3, while code 1 with 0
                        // tickets goes to the else branch.
                        if (value.getCode() == 1 && (value.getData().getTickets().size()) > 0) {
                            List<BookRollBean.TicketsBean> tickets = value.getData().getTickets();
                            mDataList.addAll(tickets);

                            showSuccess();

                            // The full accumulated list is passed each time, not just the new
                            // page.
                            bookRollAdapter.setNewData(mDataList);
                        }else {
                            // An empty page after earlier data means the end of the list, so the
                            // footer shows "no more data" and the loaded rows stay. With no rows
                            // at all, the empty page is shown instead.
                            if (mDataList.size()>0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure after some data has loaded is treated like the end of the
                        // list; a failure with nothing loaded shows the error page.
                        if (mDataList.size()>0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            showError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // In RxJava, onComplete does not follow onError, so after a failure only
                        // the branch above stops the footer.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @OnClick({com.hwly.cwgpro.R.id.title_back})
    public void onClick(View view) {
        // Only the title back view is handled, and it closes the activity.
        if (view.getId() == com.hwly.cwgpro.R.id.title_back) {
            finish();
        }
    }
}
