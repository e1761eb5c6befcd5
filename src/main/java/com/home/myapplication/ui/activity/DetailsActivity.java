/*
 * Shows a single book's details screen and keeps its shelf, subscription and rating controls in
 * step with the server. The book id comes from the launching intent. The presenter is asked for
 * the book details and for six recommended books, and it answers through the DetailsContract.View
 * callbacks, which fill the views. mBookInfoBean is the state those callbacks share:
 * initDetailsView sets it, and the shelf and subscribe callbacks update its flags. onSubscribe and
 * onComplete bracket each request, disabling the toggle buttons while it runs. A rating change
 * arriving on the EventBus updates the user-score bar without a reload.
 */
package com.home.myapplication.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.R;
import com.home.myapplication.app.App;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.DetailsBean;
import com.home.myapplication.mode.bean.RecommendBooksBean;
import com.home.myapplication.mode.contract.DetailsContract;
import com.home.myapplication.mode.presenter.DetailsPresenter;
import com.home.myapplication.ui.ad.DetailsAd;
import com.home.myapplication.ui.adapter.DetailsRecAdapter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.SystemUtil;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.tendcloud.tenddata.TCAgent;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书的详情
 */

public class DetailsActivity extends BaseActivtiy<DetailsPresenter> implements DetailsContract.View {

    /**
     * Intent extra key under which callers pass the book id; it is read as an int.
     */
    public static final String BOOKID = "bookid";

    /**
     * Book id from the intent, 0 when the extra is absent; sent as a string for details, shelf and
     * subscribe requests and as an int for recommendations.
     */
    private int bookid;//图书id
    /**
     * Null until setDetailsBody delivers a book; the shelf and subscribe callbacks write its shelf
     * and sub flags so they match the labels shown.
     */
    private DetailsBean.BookInfoBean mBookInfoBean;
    /**
     * Shown in onSubscribe and dismissed in onComplete, so it covers each presenter request.
     */
    private LoadingDialog loadingDialog;

    //titlbar
    @BindView(com.hwly.cwgpro.R.id.title_txt)
    TextView titleBarTitle;
    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView titleBarBack;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    //数据
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_cover_label)
    TextView tvCoverLabel;
    @BindView(R.id.tv_bookName)
    TextView tvBookName;
    @BindView(R.id.srb_start)
    ScaleRatingBar srbStart;//图书评分
    @BindView(R.id.tv_start_num)
    TextView tvStartNum;//图书评分
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.srb_pingfe_start)
    ScaleRatingBar srbPingfeStart;//图书评分
    @BindView(R.id.expand_text_view)
    com.ms.square.android.expandabletextview.ExpandableTextView expandableTextView;
    @BindView(R.id.tv_pingfen)
    TextView tvPingFen;
    @BindView(R.id.tv_new_chapter)
    TextView tvNewChapter;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;

    //底部视图
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_bookshelf_add)
    TextView tvBookShelfAdd;

    //广告
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @BindView(com.hwly.cwgpro.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_rv_title)
    TextView tvRvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initLoadBefore() {
        TCAgent.onEvent(this, "bookdeatil");
        bookid = getIntent().getIntExtra(BOOKID, 0);
        titleBarTitle.setText(getString(R.string.details_tv_titlebar));
        SystemUtil.setTextViewLeftDrawable(titleBarBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBarBack.setText(getString(R.string.title_back));
        titleBarBack.setTextSize(16);
        // The loading overlay stays up until setDetailsBody calls showSuccess or showEmpty.
        showLoading(rlLoading);
        initAdSdk();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // initData calls mPresenter, so this must run before any initData call.
        mPresenter = new DetailsPresenter();
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        // Recommendations ask for a count of 6; setRecommentBooks lays the results out three per
        // row.
        mPresenter.getDetailsBody(bookid + "");
        //请求推荐图书
        mPresenter.getRecommentBooks(6, bookid);
    }

    /**
     * 初始化广告
     */
    private void initAdSdk() {
        // Ads are shown only when the splash config exists and its book_info status is 1; type 0
        // selects initAdTxSdk, and any other type selects initAdSdk, both filling the same
        // containers.
        if (App.mSplasBean != null && App.mSplasBean.getBook_info().getStatus() == 1) {

            TDStatistics.onEvent(this, "bookdeatil_adv_show");

            if (App.mSplasBean.getBook_info().getType() == 0) {
                DetailsAd.initAdTxSdk(this, rlAd, flAd);
            } else {
                DetailsAd.initAdSdk(this, rlAd, flAd);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen repeats both requests, so shelf, subscription and rating
        // changes made on other screens show up.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String[] messages) {
        // Events are string arrays: element 0 is a marker and element 1 is a rating parsed as a
        // float; other markers are ignored, and a non-numeric value makes parseFloat throw.
        if (messages[0].equals("通知评分")) {
            srbPingfeStart.setRating(Float.parseFloat(messages[1]));
        }
    }

    @Override
    public void setDetailsBody(DetailsBean detailsBean) {
        // A book id of 0 is treated the same as missing book info and shows the empty state.
        if (detailsBean.getBookInfo() != null && detailsBean.getBookInfo().getBook_id() != 0) {
            initDetailsView(detailsBean.getBookInfo());
            showSuccess();
        } else {
            showEmpty();
        }
    }

    @Override
    public void setBookShelfAdd() {
        // Runs after the server confirms the change; the label set here is what onClick compares
        // on the next tap, so the next tap sends the opposite request.
        SystemUtil.setTextViewTopDrawable(tvBookShelfAdd, getResources().getDrawable(R.mipmap.details_bookshelf_sel));
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
        mBookInfoBean.setShelf(1);
    }

    @Override
    public void setBookShelfRemove() {
        SystemUtil.setTextViewTopDrawable(tvBookShelfAdd, getResources().getDrawable(R.mipmap.details_bookshelf));
        tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
        mBookInfoBean.setShelf(0);
    }

    @Override
    public void setBookSubscribeAdd() {
        SystemUtil.setTextViewTopDrawable(tvSubscribe, getResources().getDrawable(R.mipmap.details_sub_sel));
        tvSubscribe.setText(getString(R.string.details_tv_sub_sel));
        mBookInfoBean.setSub(1);
    }

    @Override
    public void setBookSubscribeRemove() {
        SystemUtil.setTextViewTopDrawable(tvSubscribe, getResources().getDrawable(R.mipmap.details_sub));
        tvSubscribe.setText(getString(R.string.details_tv_sub));
        mBookInfoBean.setSub(0);
    }

    /**
     * One handler serves all six bound views and dispatches on the view id.
     */
    @OnClick({R.id.tv_bookshelf_add, R.id.tv_read, R.id.tv_subscribe, com.hwly.cwgpro.R.id.title_back, R.id.ll_srb, R.id.rl_catalog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_read:
                TCAgent.onEvent(this, "bookdeatil_read");
                startReadActivity(bookid, mBookInfoBean.getChapter_id());
                break;
            case R.id.rl_catalog:
                TDStatistics.onEvent(this,"bookdeatil_catalogue_click");
                Intent catalog = new Intent(DetailsActivity.this, ChapterListActivity.class);
                catalog.putExtra("bookid",bookid);
                startActivity(catalog);
                break;
            case R.id.tv_bookshelf_add:
                TCAgent.onEvent(this, "bookdeatil_addbookshelf");
                // An empty token means no login, so the login screen opens and no request is sent.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                // Current shelf state is read from the label text: the selected string triggers a
                // removal and any other text triggers an add, so labels must only ever be set from
                // these string resources.
                if (tvBookShelfAdd.getText().toString().equals(getString(R.string.details_tv_bookshelf_sel))) {
                    mPresenter.getBookShelfRemove(bookid + "");
                } else {
                    mPresenter.getBookShelfAdd(bookid + "");
                }
                break;
            case R.id.tv_subscribe:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                // Same label-driven toggle as the shelf button, applied to subscription.
                if (tvSubscribe.getText().toString().equals(getString(R.string.details_tv_sub_sel))) {
                    mPresenter.getBookSubscribeRemove(bookid + "");
                } else {
                    mPresenter.getBookSubscribeAdd(bookid + "");
                }
                break;
            case com.hwly.cwgpro.R.id.title_back:
                finish();
                break;
            case R.id.ll_srb:
                // Evaluation opens only after details have loaded, and the whole book bean is
                // passed under the key "detailsBean".
                if (mBookInfoBean != null) {
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                    } else {
                        Intent intentEvaluate = new Intent();
                        intentEvaluate.setClass(DetailsActivity.this, EvaluateBookActivity.class);
                        intentEvaluate.putExtra("detailsBean", mBookInfoBean);
                        startActivity(intentEvaluate);
                    }

                }
                break;
        }

    }

    private void initDetailsView(DetailsBean.BookInfoBean bean) {
        this.mBookInfoBean = bean;
        GlideAppUtil.loadImage(this, bean.getImage(), R.mipmap.default_cover, ivCover);
        // finish_flag 1 gets the finished label on green; every other value gets the unfinished
        // label on blue.
        if (bean.getFinish_flag() == 1) {
            //已完结
            tvCoverLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.green_68));
            tvCoverLabel.setText(getString(R.string.wanjie));
        } else {
            //未完结的颜色
            tvCoverLabel.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_88));
            tvCoverLabel.setText(getString(R.string.wanjie_no));
        }
        //图书名
        tvBookName.setText(bean.getTitle());
        srbStart.setRating((float) bean.getAverage_score());
        tvStartNum.setText(bean.getAverage_score() + "");
        tvAuthor.setText(bean.getAuthor());
        String words = "";
        // Counts above 10000 are shown in units of 万 with one decimal, e.g. 123456 → 12.3456 →
        // "12.3万"; exactly 10000 takes the else branch and shows "10000".
        if (bean.getWord_total() > 10000) {
            words = new DecimalFormat("0.0").format(bean.getWord_total() / 10000.0) + "万";
        } else {
            words = bean.getWord_total() + "";
        }
        tvWords.setText(bean.getSort_name() + " | " + words + "字");
        expandableTextView.setText(bean.getDescription());
        //最新章节
        tvNewChapter.setText(getString(R.string.details_tv_new_chapter) + bean.getNew_chapter());
        tvHours.setText(bean.getUpdate_time());

        // getKeyword() must not be null here; an empty list hides the tag area entirely.
        if (bean.getKeyword().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getKeyword().size(); i++) {
                flowLayout.setAdapter(new TagAdapter<String>(bean.getKeyword()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each keyword becomes a new chip: 12sp blue text with 10dp horizontal and
                        // 5dp vertical padding on the check background.
                        TextView tv = new TextView(DetailsActivity.this);
                        tv.setTextColor(ContextCompat.getColor(DetailsActivity.this, R.color.blue_88));
                        tv.setTextSize(12);
                        tv.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(5), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
                        tv.setText(s);
                        tv.setBackgroundResource(R.drawable.sp_check_nomul);
                        return tv;
                    }
                });
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }

        // This bar holds the user's own score, while srbStart above shows the average.
        srbPingfeStart.setRating(bean.getScore());
        // A flag of 1 means already on the shelf or subscribed; these initial labels are what
        // onClick compares against.
        if (bean.getShelf() == 1) {
            SystemUtil.setTextViewTopDrawable(tvBookShelfAdd, R.mipmap.details_bookshelf_sel);
            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf_sel));
        } else {
            SystemUtil.setTextViewTopDrawable(tvBookShelfAdd, R.mipmap.details_bookshelf);
            tvBookShelfAdd.setText(getString(R.string.details_tv_bookshelf));
        }
        if (bean.getSub() == 1) {
            SystemUtil.setTextViewTopDrawable(tvSubscribe, R.mipmap.details_sub_sel);
            tvSubscribe.setText(getString(R.string.details_tv_sub_sel));
        } else {
            SystemUtil.setTextViewTopDrawable(tvSubscribe, R.mipmap.details_sub);
            tvSubscribe.setText(getString(R.string.details_tv_sub));
        }

    }

    @Override
    public void onComplete() {
        // Re-enables both toggles that onSubscribe disabled, so a second tap cannot send a
        // duplicate request while one is running.
        loadingDialog.dismiss();
        tvBookShelfAdd.setEnabled(true);
        tvSubscribe.setEnabled(true);
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
        tvBookShelfAdd.setEnabled(false);
        tvSubscribe.setEnabled(false);
    }

    @Override
    public void setBookDetailSold(String message) {
        // The book is unavailable: the message is shown, the empty state is displayed, and the
        // screen closes 2000 ms later on the handler of the thread that created it.
        ToastUtils.showShort(message);
        showEmpty();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void setRecommentBooks(List<RecommendBooksBean.BooksBean> list) {
        // The recommendation section stays hidden until a list arrives; a 3-column grid puts 6
        // books in two rows.
        tvRvTitle.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        DetailsRecAdapter detailsRecAdapter = new DetailsRecAdapter(list);
        recyclerView.setAdapter(detailsRecAdapter);
        detailsRecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click logs the chosen book id and opens another details screen for that
                // book.
                TDStatistics.onEvent(DetailsActivity.this,"bookdeatil_recommend",detailsRecAdapter.getData().get(position).getBook_id()+"");
                startDetailsActivity(detailsRecAdapter.getData().get(position).getBook_id());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus no longer delivers to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
