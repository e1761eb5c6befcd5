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
import com.home.myapplication.mode.bean.ReadSubscriptBean;
import com.home.myapplication.mode.callback.EmptyCallback;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.ReadSubscriptAdapter;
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
 * @描述 我的订阅（自动订阅的书），页面布局与阅读历史相同
 */
public class ReadSubscriptActivity extends BaseActivtiy {

    @BindView(R.id.title_txt)
    TextView titleBarTitle;
    @BindView(R.id.title_back)
    TextView titleBarBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ReadSubscriptAdapter readSubscriptAdapter;
    /**
     * Page number sent to the server; pages hold 10 items.
     */
    private int mPage = 1;
    private List<ReadSubscriptBean.UserSubscribeBean> mBooksList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.home.myapplication.R.layout.activity_read_history;
    }

    @Override
    protected void initLoadBefore() {
        titleBarTitle.setText(com.home.myapplication.R.string.f4_item4);
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(com.home.myapplication.R.mipmap.titlebar_back));
        titleBarBack.setText(getString(com.home.myapplication.R.string.title_back));
        titleBarBack.setTextSize(16);
        LoadingOfState();
    }

    /**
     * 空页面的按钮去精选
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
                        IntentSkipUtil.intentSkipUtil(ReadSubscriptActivity.this, "choiceness");
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        readSubscriptAdapter = new ReadSubscriptAdapter(com.home.myapplication.R.layout.adapter_readhistory, mBooksList);
        recyclerView.setAdapter(readSubscriptAdapter);
        readSubscriptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startDetailsActivity(readSubscriptAdapter.getData().get(position).getBook_id());
            }
        });

        readSubscriptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == com.home.myapplication.R.id.tv_item_go_read) {
                    startReadActivity(readSubscriptAdapter.getData().get(position).getBook_id(),
                            readSubscriptAdapter.getData().get(position).getChapter_id());
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 下一页
                mPage++;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        ServerApi.getSubscript(mPage).compose(this.<HttpResponse<ReadSubscriptBean>>bindToLife()).subscribe(new Observer<HttpResponse<ReadSubscriptBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResponse<ReadSubscriptBean> readSubscriptBeanHttpResponse) {
                // Code 1 with rows appends the page; otherwise the list has ended (or is empty).
                if (readSubscriptBeanHttpResponse.getCode() == 1 && readSubscriptBeanHttpResponse.getData().getUserSubscribe().size() > 0) {
                    showSuccess();
                    mBooksList.addAll(readSubscriptBeanHttpResponse.getData().getUserSubscribe());
                    readSubscriptAdapter.setNewData(mBooksList);
                } else {
                    if (mBooksList.size() > 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mBooksList.size() > 0) {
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

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
