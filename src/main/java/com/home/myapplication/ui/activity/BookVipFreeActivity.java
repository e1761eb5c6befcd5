/*
 * Shows a paged list of books taken from either the free or the VIP shelf request, chosen by the
 * ISBOOKSHELF intent extra, with the BOOKNAME extra as the title. initLoadBefore reads the extras,
 * styles the title bar and shows a loading state over the list. initView wires load-more and item
 * taps. initData requests page mPage with a page size of 10. Books from each non-empty page are
 * appended to mBooksList, and that whole list is handed to the adapter. Tapping a row opens the
 * details screen with that row's book id.
 */
package com.home.myapplication.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.mode.bean.BookShelfBtmBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.BookVipFreeAdapter;
import com.home.myapplication.utils.SystemUtil;
import com.hwly.cwgpro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP包月会员  免费
 */

public class BookVipFreeActivity extends BaseActivtiy{

   /**
    * Intent extra key for the title string shown in the title bar.
    */
   public static final String BOOKNAME="bookName";
   /**
    * Intent extra key for the int that selects the free or VIP request.
    */
   public static final String ISBOOKSHELF="isBookshelf";
    /**
     * If the extra is absent this is null, and TextView.setText treats null as empty text.
     */
    private String bookName;
    //0 我的 vip 会员1,我的免费
    private int mBookShelf;

    /**
     * Starts with null data and is filled through setNewData.
     */
    private BookVipFreeAdapter bookVipFreeAdapter;
    /**
     * A 1-based page number that only load-more increases.
     */
    private int mPage =1;
    /**
     * Collects the books from every page received, and is the list the adapter shows.
     */
    private List<BookShelfBtmBean.BooksBean> mBooksList = new ArrayList<>();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.title_txt)
    TextView titleBarTitle;

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_book_vip_free;
    }

    @Override
    protected void initLoadBefore() {
        bookName=getIntent().getStringExtra(BOOKNAME);
        // Defaults to 0 when the extra is missing, so any value other than exactly 1 selects the
        // VIP request.
        mBookShelf = getIntent().getIntExtra(ISBOOKSHELF, 0);
        SystemUtil.setTextViewLeftDrawable(titleBarBack,getResources().getDrawable(com.home.myapplication.R.mipmap.titlebar_back));
        titleBarBack.setText(getString(com.home.myapplication.R.string.title_back));
        titleBarBack.setTextSize(16);
        titleBarTitle.setText(bookName);

        // The loading state covers the list until showSuccess or showEmpty replaces it.
        showLoading(recyclerView);
    }

    @Override
    protected void initView() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so the first pull-up after page 1 asks for page 2.
                mPage +=1;
                initData();
            }
        });

        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookVipFreeAdapter = new BookVipFreeAdapter(com.home.myapplication.R.layout.adapter_bookvipfree, null);
        recyclerView.setAdapter(bookVipFreeAdapter);

        bookVipFreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is mBooksList once the
                // first page has loaded.
                startDetailsActivity(bookVipFreeAdapter.getData().get(position).getBook_id());
            }
        });
    }

    @Override
    protected void initData() {
        Observable<HttpResponse<BookShelfBtmBean>> bookShelfFree;
        // Both branches ask for 10 books per page; only the request differs.
        if (mBookShelf == 1) {
            bookShelfFree=ServerApi.getBookShelfFree(mPage, 10);
        } else {
            bookShelfFree = ServerApi.getBookShelfVip(mPage, 10);
        }
        bookShelfFree.compose(this.<HttpResponse<BookShelfBtmBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<BookShelfBtmBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResponse<BookShelfBtmBean> value) {
                        // A page counts only when the code is 1 and it holds at least one book.
                        if (value.getCode() == 1 && (value.getData().getBooks().size()) > 0) {
                            showSuccess();
                            List<BookShelfBtmBean.BooksBean> books = value.getData().getBooks();
                            mBooksList.addAll(books);

                            // The whole accumulated list is passed, not just the new page.
                            bookVipFreeAdapter.setNewData(mBooksList);
                        }else {
                            // An empty page after earlier rows marks the list as finished; with no
                            // rows, the empty state is shown.
                            if (mBooksList.size()>0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                showEmpty();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With nothing loaded, a failure shows the empty state, the same as an
                        // empty reply, rather than a separate error page.
                        if (mBooksList.size()>0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Stops the load-more footer after a successful stream; RxJava does not
                        // call onComplete after onError.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        // Only the title back view is wired, and it closes the screen.
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
