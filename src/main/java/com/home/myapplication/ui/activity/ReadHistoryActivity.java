/*
 * Shows the user's reading history as a paged list. Each load-more raises the page number, and
 * initData fetches 10 entries for it and appends them to a list shared with the adapter. Tapping a
 * row opens the book's details, and tapping its read button opens the reader at the saved chapter.
 * A loading state wraps the list. An empty or failed fetch with nothing yet loaded shows the empty
 * or error view. The empty view carries a link to the choiceness screen. An empty or failed later
 * page ends load-more.
 */
package com.home.myapplication.ui.activity;

import android.content.Context;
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
import com.home.myapplication.mode.bean.ReadHistoryBean;
import com.home.myapplication.mode.callback.EmptyCallback;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.ReadHistoryAdapter;
import com.home.myapplication.utils.IntentSkipUtil;
import com.home.myapplication.utils.SystemUtil;
import com.hwly.cwgpro.R;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 阅读历史
 */
public class ReadHistoryActivity extends BaseActivtiy {

    @BindView(R.id.title_txt)
    TextView titleBarTitle;
    @BindView(R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ReadHistoryAdapter readHistoryAdapter;
    /**
     * Page number sent to the server. It starts at 1 and is never reset, so each load-more fetches
     * the page after the last.
     */
    private int mPage = 1;
    /**
     * Backing list for the adapter; every page is appended here, so the adapter shows all pages
     * loaded so far.
     */
    private List<ReadHistoryBean.UserReadBean> mBooksList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_read_history;
    }

    @Override
    protected void initLoadBefore() {
        titleBarTitle.setText(com.home.myapplication.R.string.read_history_tv_titlebar);
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(com.home.myapplication.R.mipmap.titlebar_back));
        titleBarBack.setText(getString(com.home.myapplication.R.string.title_back));
        titleBarBack.setTextSize(16);
        LoadingOfState();
    }

    /**
     * The empty view's button is made visible and jumps to the choiceness screen through
     * IntentSkipUtil.
     */
    private void LoadingOfState() {
        showLoading(recyclerView).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tv_goWho = view.findViewById(com.home.myapplication.R.id.tv_gowho);
                tv_goWho.setVisibility(View.VISIBLE);
                tv_goWho.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentSkipUtil.intentSkipUtil(ReadHistoryActivity.this, "choiceness");
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested; initData appends it to the list.
                mPage++;
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        readHistoryAdapter = new ReadHistoryAdapter(com.home.myapplication.R.layout.adapter_readhistory, mBooksList);
        recyclerView.setAdapter(readHistoryAdapter);
        readHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Data is read from the adapter at the tapped position, which is the same list the
                // pages are appended to.
                startDetailsActivity(readHistoryAdapter.getData().get(position).getBook_id());
            }
        });

        readHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == com.home.myapplication.R.id.tv_item_go_read){
                    startReadActivity(readHistoryAdapter.getData().get(position).getBook_id(),
                            readHistoryAdapter.getData().get(position).getChapter_id());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The page size is fixed at 10, and mPage selects which page of 10 is fetched.
        ServerApi.getReadHistoryBody(mPage,10).compose(this.<HttpResponse<ReadHistoryBean>>bindToLife()).subscribe(new Observer<HttpResponse<ReadHistoryBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<ReadHistoryBean> readHistoryBeanHttpResponse) {
                // A page counts as a success only with code 1 and at least one entry. Otherwise,
                // if entries are already shown, the history is taken as finished and load-more is
                // closed; if none are shown, the empty view appears. For example, page 3 returning
                // 0 items after 20 loaded stops load-more.
                if (readHistoryBeanHttpResponse.getCode() == 1 && readHistoryBeanHttpResponse.getData().getUserRead().size()>0) {
                    showSuccess();
                    List<ReadHistoryBean.UserReadBean> userRead = readHistoryBeanHttpResponse.getData().getUserRead();
                    mBooksList.addAll(userRead);
                    // The same accumulated list is passed back, so the adapter shows every page,
                    // not just the latest one.
                    readHistoryAdapter.setNewData(mBooksList);
                } else {
                    if(mBooksList.size()>0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure after some pages are shown only stops load-more and keeps the list.
                // With nothing loaded, the error view appears.
                if(mBooksList.size()>0){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    showError();
                }

            }

            @Override
            public void onComplete() {
                // The null check covers a completion that arrives after the bindings were cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Back arrow closes this screen.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
