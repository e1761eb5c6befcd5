/*
 * Shows an end-of-book message chosen by the limit extra and logs a statistics event for that
 * case. It also loads recommended books for the book id into a three-column grid. Tapping a
 * recommendation logs a second event and opens that book's details. The two text links jump to
 * other sections by key, and back closes the screen. Intent extras are read in initLoadBefore and
 * used by initView and initData, so they must be read first.
 */
package com.home.myapplication.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.R;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.RecommendBooksBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.ui.adapter.DetailsRecAdapter;
import com.home.myapplication.utils.IntentSkipUtil;
import com.home.myapplication.utils.SystemUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LastReadActivity extends BaseActivtiy {

    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBack;
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_bg_msg)
    TextView tvBgMsg;
    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_rv_title)
    TextView tvRvTitle;
    private int mLimit;
    private int mBookId;
    private String mBookName;
    /**
     * Extra keys; a missing limit or book id reads as 0, and a missing or empty name leaves the
     * layout's title text.
     */
    public static final String MLIMIT = "limit";
    public static final String BOOKID = "book_id";
    public static final String BOOKNAME = "book_name";

    @Override
    protected void initLoadBefore() {
        mLimit = getIntent().getIntExtra(MLIMIT, 0);
        mBookId = getIntent().getIntExtra(BOOKID, 0);
        mBookName = getIntent().getStringExtra(BOOKNAME);
        SystemUtil.setTextViewLeftDrawable(titleBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBack.setText(getString(R.string.title_back));
        titleBack.setTextSize(16);
        // TextUtils.isEmpty covers both null and "", so only a non-empty name replaces the title.
        if (!TextUtils.isEmpty(mBookName)){
            titleTxt.setText(mBookName);
        }

    }

    @Override
    protected void initView() {
        // A limit of 0 selects the unfinished case with its event, picture and message; any other
        // value, positive or negative, selects the finished case.
        if (mLimit == 0){
            TDStatistics.onEvent(LastReadActivity.this,"bookend_continue");


            ivBg.setImageResource(R.mipmap.last_read_gengxin);
            tvBgMsg.setText("未完待续哦，作者努力码字中…");
        }else {
            TDStatistics.onEvent(LastReadActivity.this,"bookend_end");
            ivBg.setImageResource(R.mipmap.last_read_wanjie);
            tvBgMsg.setText("这本书已经完结啦，感谢您长久的支持~");
        }
    }

    /**
     * Failures and empty results leave the recommendation title and list as the layout set them,
     * since onError and the unmatched path do nothing.
     */
    @Override
    protected void initData() {
        // 获取推荐的数据
        ServerApi.getRecommentBooks(3,  mBookId).compose(
                this.<HttpResponse<RecommendBooksBean>>bindToLife())
                .subscribe(new Observer<HttpResponse<RecommendBooksBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse<RecommendBooksBean> res) {
                        // Both conditions must hold, code 1 and at least one book; only then are
                        // the title and grid revealed and the adapter built from that book list.
                        if (res.getCode() == 1 && res.getData().getBooks().size() > 0) {
                            tvRvTitle.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new GridLayoutManager(LastReadActivity.this, 3));
                            final DetailsRecAdapter detailsRecAdapter = new DetailsRecAdapter(res.getData().getBooks());
                            recyclerView.setAdapter(detailsRecAdapter);

                            // The event name follows the same mLimit split as initView. The
                            // clicked book's id is read from the adapter's current data by
                            // position and then passed to startDetailsActivity.
                            detailsRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    //推荐阅读：(params: bookend_continue_recommend：未完更新后的推荐阅读  bookend_end_recommend：看完整本书后的推荐阅读，参数bookid)
                                    if (mLimit == 0){
                                        TDStatistics.onEvent(LastReadActivity.this,"bookend_continue_recommend",detailsRecAdapter.getData().get(position).getBook_id()+"");
                                    }else {
                                        TDStatistics.onEvent(LastReadActivity.this,"bookend_end_recommend",detailsRecAdapter.getData().get(position).getBook_id()+"");
                                    }
                                    startDetailsActivity(detailsRecAdapter.getData().get(position).getBook_id());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each text link passes a fixed key to IntentSkipUtil, which picks the destination; back
     * simply finishes.
     */
    @OnClick({R.id.tv_shucheng, R.id.tv_shujia ,com.hwly.cwgpro.R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shucheng:
                IntentSkipUtil.intentSkipUtil(LastReadActivity.this, "choiceness");
                break;
            case R.id.tv_shujia:
                IntentSkipUtil.intentSkipUtil(LastReadActivity.this, "bookshelf");
                break;
            case com.hwly.cwgpro.R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_last_read;
    }

}
