/*
 * Shows the signed-in user's bookshelf as a card for the last-read book above a list that mixes
 * shelf books, a native ad row, recommendations, a leading activity row and a trailing end row,
 * each with its own tap action. The presenter loads the shelf and recommendations together on
 * initData and on pull-to-refresh, and setBookShelfAll turns the results into list rows.
 * onSubscribe and onComplete show and hide a loading dialog around those calls and stop the
 * refresh spinner. Long-pressing a shelf book opens a multi-select delete bar attached to the
 * activity window; the adapter's per-row opt flags record the selection. The bar sends the chosen
 * ids to the presenter, and setDelSuc removes the matching rows locally. While that bar is
 * visible, row taps and most header shortcuts are ignored.
 */
package com.home.myapplication.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.R;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.base.BaseFragment;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.BookShelfBean;
import com.home.myapplication.mode.bean.BookShelfResourceBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.BookShelfContract;
import com.home.myapplication.mode.presenter.BookShelfPresenter;
import com.home.myapplication.ui.activity.ReadHistoryActivity;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.ad.BookShelfAd;
import com.home.myapplication.ui.adapter.BookShelfAdapter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.IntentSkipUtil;
import com.home.myapplication.utils.SystemUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * Acts as the view side of the bookshelf contract: the presenter pushes results in through the
 * set* and lifecycle callbacks, and this class owns all list composition and delete-mode state.
 */
public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements BookShelfContract.View {
    @BindView(com.hwly.cwgpro.R.id.title_back)
    TextView            titleBack;
    @BindView(com.hwly.cwgpro.R.id.title_time)
    TextView            titleTime;
    @BindView(com.hwly.cwgpro.R.id.title_sign)
    TextView            titleSign;
    @BindView(com.hwly.cwgpro.R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    @BindView(R.id.tv_recently_title)
    TextView            tvRecentlyTitle;
    @BindView(R.id.tv_recently_des)
    TextView            tvRecentlyDes;
    @BindView(R.id.iv_recently_cover)
    ImageView           ivRecentlyCover;
    @BindView(R.id.rl_recently)
    RelativeLayout      rlRecently;
    @BindView(R.id.rv_mybook)
    RecyclerView        rvMybook;
    @BindView(R.id.view_ad)
    FrameLayout         viewAd;
    @BindView(R.id.iv_f1_welfare)
    ImageView           ivF1Welfare;
    @BindView(R.id.iv_f1_welfare_close)
    ImageView           ivF1WelfareClose;
    private LinearLayoutManager myBookShelfManager;
    private BookShelfAdapter    bookShelfAdapter;
    /**
     * Set only when a successful shelf response carries a last-read book with a non-empty name;
     * the recent-reading card click does nothing while it is null.
     */
    private BookShelfBean.LastReadBean lastRead;
    private LoadingDialog loadingDialog;
    /**
     * Number of rows currently flagged for deletion, shown in the delete button's label; it is
     * recounted from the flags rather than trusted across events.
     */
    private int delNum = 0;
    /**
     * Delete bar inflated in initDelView; its visibility doubles as the delete-mode flag checked
     * by the click handlers.
     */
    private View    delView;
    private TextView tvDelNum;

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_shlef;
    }

    private void initTitleBar() {
        titleBack.setBackgroundResource(R.mipmap.f1_title_logo);
        SystemUtil.setTextViewTopDrawable(titleTime, R.mipmap.f1_title_time);
        titleTime.setText("阅读记录");
    }

    /**
     * titleSign is null until the layout is bound, so calls made before then do nothing. The label
     * set here is later read back by onClick to choose between the new-user page and the sign-in
     * page.
     */
    public void setTitleBarSign(){
        if (titleSign==null){
            return;
        }
        if (Constant.INFO_NEWSEVEN) {
            SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.f1_title_nes);
            titleSign.setText("新人福利");
        } else {
            SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.f1_title_sign);
            titleSign.setText("签到");
        }
    }

    @Override
    protected void initView(View view) {
        // Runs first so that delView and tvDelNum exist before any click handler set up below
        // reads them.
        initDelView();
        loadingDialog = new LoadingDialog(mContext);
        // The presenter is created here, so initData and the refresh listener depend on initView
        // having run first.
        mPresenter = new BookShelfPresenter();
        initTitleBar();
        myBookShelfManager = new LinearLayoutManager(mContext);
        rvMybook.setLayoutManager(myBookShelfManager);
        // Starts with no data; rows arrive through setNewData in initBookShelf.
        bookShelfAdapter = new BookShelfAdapter(null);
        rvMybook.setAdapter(bookShelfAdapter);
        bookShelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In delete mode a tap must not open anything, because the user is toggling
                // checkboxes.
                if (delView.getVisibility() == View.VISIBLE) {
                    return;
                }
                TCAgent.onEvent(mContext, "bookshelf_openbook");
                // Row kinds are checked in a fixed order: the end row opens the featured section,
                // the top activity row opens the lucky-wheel page, an ad row forwards the tap to
                // the inflated ad view, and anything else opens book details.
                if (bookShelfAdapter.getData().get(position).isEnd()) {
                    IntentSkipUtil.intentSkipUtil(mContext, "choiceness");
                } else if (bookShelfAdapter.getData().get(position).isTopActivity()) {
                    TCAgent.onEvent(mContext, "bookshelf_hb_click");
                    TCAgent.onEvent(mContext, "turntable");
                    startWebActivity(URLConstans.ACTLUCKYWHEEL);
                } else if (bookShelfAdapter.getData().get(position).isAd()) {
                    // The ad view may not exist yet, in which case the tap is dropped without
                    // logging.
                    if (BookShelfAd.inflateAd!=null){
                        TDStatistics.onEvent(mContext,"bookshelf_adv_click");
                        BookShelfAd.inflateAd.callOnClick();
                    }
                } else {
                    // Recommendation rows also open details, but are logged first with their book
                    // id as the event label.
                    if (bookShelfAdapter.getData().get(position).isRec()){
                        TDStatistics.onEvent(mContext,"bookshelf_recommend_click",
                                bookShelfAdapter.getData().get(position).getBook_id()+"");
                    }
                    startDetailsActivity(bookShelfAdapter.getData().get(position).getBook_id());
                }
            }
        });
        bookShelfAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Ad, end and recommendation rows cannot be deleted, so long-presses on them are
                // consumed without effect; returning true also keeps a normal click from following
                // the long press.
                if (bookShelfAdapter.getData().get(position).isAd() ||
                        bookShelfAdapter.getData().get(position).isEnd() ||
                        bookShelfAdapter.getData().get(position).isRec()) {
                    return true;
                }
                if (bookShelfAdapter.getData().get(position).isAd() ||
                        bookShelfAdapter.getData().get(position).isEnd() ||
                        bookShelfAdapter.getData().get(position).isRec()) {

                } else {
                    // Delete mode only opens when it is not already open and a login token exists.
                    if (delView.getVisibility() != View.VISIBLE) {
                        if (!TextUtils.isEmpty(Constant.TOKEN)) {
                            // The pressed row becomes the only selection, so the count starts at
                            // 1.
                            delNum = 1;
                            tvDelNum.setText("删除（" + delNum + "）");
                            bookShelfAdapter.setViewOpt(true);
                            // Clears flags left from an earlier delete session so the new count
                            // matches what is checked.
                            for (int i = 0; i < bookShelfAdapter.getData().size(); i++) {
                                bookShelfAdapter.getData().get(i).setOpt(false);
                            }
                            bookShelfAdapter.getData().get(position).setOpt(true);
                            bookShelfAdapter.notifyDataSetChanged();
                            delView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return true;
            }
        });
        bookShelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the per-row delete checkbox is handled; its checked state is copied into
                // the row's opt flag.
                if (view.getId() == R.id.cb_del) {
                    boolean checked = ((CheckBox) view.findViewById(R.id.cb_del)).isChecked();
                    if (checked) {
                        bookShelfAdapter.getData().get(position).setOpt(true);
                    } else {
                        bookShelfAdapter.getData().get(position).setOpt(false);
                    }
                    // Recounts every flagged row instead of adding or subtracting one. For
                    // example, with three rows checked, unchecking one yields a label count of 2.
                    delNum = 0;
                    for (int i = 0; i < bookShelfAdapter.getData().size(); i++) {
                        if (bookShelfAdapter.getData().get(i).isOpt()) {
                            delNum++;
                        }
                    }
                    tvDelNum.setText("删除（" + delNum + "）");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads both shelf and recommendations through
                // setBookShelfAll.
                mPresenter.getBookShelfAll();
            }
        });
    }

    /**
     * The bar is inflated without a parent and later attached to the activity's content area. This
     * keeps it above the bottom of the screen rather than inside the scrolling list.
     */
    private void initDelView() {
        delView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bookshelf_del, null);
        delView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel turns off the adapter's selection mode and hides the bar; the opt flags
                // stay until the next long press resets them.
                bookShelfAdapter.setViewOpt(false);
                bookShelfAdapter.notifyDataSetChanged();
                delView.setVisibility(View.GONE);
            }
        });
        tvDelNum = delView.findViewById(R.id.tv_dialog_del);
        tvDelNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the book id of each flagged row, each followed by a comma.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < bookShelfAdapter.getData().size(); i++) {
                    if (bookShelfAdapter.getData().get(i).isOpt()) {
                        builder.append(bookShelfAdapter.getData().get(i).getBook_id());
                        builder.append(",");
                    }
                }
                // An empty builder means no row is flagged, so the user is prompted instead of
                // sending a request.
                if (builder.length() < 1) {
                    ToastUtils.showShort(R.string.f1_toast_delete_book);
                } else {
                    bookShelfAdapter.setViewOpt(false);
                    bookShelfAdapter.notifyDataSetChanged();
                    delView.setVisibility(View.GONE);
                    // Drops the trailing comma, turning "12,34," into "12,34". Rows are removed
                    // locally only when setDelSuc reports success.
                    String book_ids = builder.subSequence(0, builder.length() - 1).toString();
                    mPresenter.getBookSheldDel(book_ids);
                }
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Requires the fragment to be attached to an activity. Gravity BOTTOM with match-parent
        // width pins the bar across the bottom of the window.
        getActivity().getWindow().addContentView(delView, layoutParams);
    }

    @Override
    public void initData() {
        // The ad is requested before the shelf so that, if it is ready when the response arrives,
        // initBookShelf can add an ad row; an ad that loads later appears only after the next
        // load.
        initAdSdk();
        mPresenter.getBookShelfAll();
    }

    private void initAdSdk() {
        TDStatistics.onEvent(mContext,"bookshelf_adv_show");
        BookShelfAd.initAd(mContext, viewAd);
    }

    @OnClick({com.hwly.cwgpro.R.id.title_sign, com.hwly.cwgpro.R.id.title_time, R.id.rl_recently,
            R.id.iv_f1_welfare, R.id.iv_f1_welfare_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // The visible label decides the action. "新人福利" opens the new-user page without a login
            // check, while sign-in needs a token and otherwise sends the user to login.
            case com.hwly.cwgpro.R.id.title_sign://签到
                if (delView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (titleSign.getText().toString().contains("新人福利")) {
                    TDStatistics.onEvent(mContext,"bookshelf_newclick");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.ACTNEWUSER);
                    startActivity(intent);
                } else {
                    TCAgent.onEvent(mContext, "bookshelf_sign");
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        startLoginActivity();
                        return;
                    }
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.URL, URLConstans.ACTSIGN);
                    startActivity(intent);
                }
                break;
            case com.hwly.cwgpro.R.id.title_time://阅读记录
                // The event is logged before the delete-mode check, so it is recorded even when
                // the tap is ignored.
                TCAgent.onEvent(mContext, "bookshelf_recent");
                if (delView.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                    return;
                }
                startActivity(new Intent(mContext, ReadHistoryActivity.class));
                break;
            case R.id.rl_recently:
                if (delView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Resumes reading at the saved chapter of the last-read book when one has been
                // received.
                if (lastRead != null) {
                    startReadActivity(lastRead.getBook_id(), lastRead.getChapter_id());
                }
                break;
            case R.id.iv_f1_welfare:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, URLConstans.ACTPRIZECENTER);
                startActivity(intent);
                break;
            // Closing hides both the welfare image and its close button until the view is rebuilt.
            case R.id.iv_f1_welfare_close:
                TDStatistics.onEvent(mContext,"welfarecenter_click");
                TDStatistics.onEvent(mContext,"welfarecenter");
                ivF1Welfare.setVisibility(View.GONE);
                ivF1WelfareClose.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setBookShelfAll(List<Object> baseBeans) {
        // The list must hold the bookshelf response at index 0 and the recommendation response at
        // index 1; the casts are unchecked, so a different order fails only when a field is read.
        // initBookShelf runs first because initBookRec places its rows relative to the end row
        // that initBookShelf appends. A refused recommendation response carries no data, so it
        // adds no rows.
        HttpResponse<BookShelfBean> httpResponseBookShelf = (HttpResponse<BookShelfBean>) baseBeans.get(0);
        HttpResponse<BookShelfResourceBean> httpResponseBookShelfRec = (HttpResponse<BookShelfResourceBean>) baseBeans.get(1);
        initBookShelf(httpResponseBookShelf);
        // A code of 1 is treated as success. The shelf call above runs whatever the code, so a
        // failed shelf still updates the header and empty view.
        if (httpResponseBookShelfRec.getCode() == 1) {
            initBookRec(httpResponseBookShelfRec.getData().getResult());
        }
    }

    /**
     * Each recommendation becomes a list row flagged as a recommendation, copying its image,
     * title, author and book id. On a list ending in the end row, each insertion lands just before
     * that row, so recommendations keep their order. On an empty list each one goes to index 0, so
     * the order comes out reversed.
     */
    private void initBookRec(List<BookShelfResourceBean.ResultBean> result) {
        if (result.size() > 0) {
            List<BookShelfBean.BookshelfBean> data = bookShelfAdapter.getData();
            for (int i = 0; i < result.size(); i++) {
                BookShelfBean.BookshelfBean bookshelfBean = new BookShelfBean.BookshelfBean();
                bookshelfBean.setRec(true);
                bookshelfBean.setImage(result.get(i).getImage_url());
                bookshelfBean.setBook_name(result.get(i).getContent_title());
                bookshelfBean.setAuthor(result.get(i).getAuthor());
                bookshelfBean.setBook_id(result.get(i).getBook_id());
                // insert before the trailing end item, or at the start when the list is empty
                data.add(Math.max(data.size() - 1, 0), bookshelfBean);
            }
            bookShelfAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setMyBookShelf(HttpResponse<BookShelfBean> mListData) {
        // Replaces the list with shelf rows only, so any recommendation rows disappear until the
        // next full load.
        initBookShelf(mListData);
    }

    @Override
    public void onComplete() {
        // Runs whether the request succeeded or failed, so both the spinner and the dialog are
        // always cleared.
        refreshLayout.finishRefresh();
        loadingDialog.dismiss();
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }

    @Override
    public void setDelSuc(String book_ids) {
        // The ids arrive as the comma-joined string built by the delete button. Shelf rows are
        // matched by comparing each id with the row's book id rendered as text; recommendations
        // stay.
        String[] split = book_ids.split(",");
        for (int i = 0; i < split.length; i++) {
            // Walks backwards so that removing row j does not shift the rows still to be checked.
            // The inner loop removes every non-recommendation row with that id.
            for (int j = bookShelfAdapter.getData().size() - 1; j >= 0; j--) {
                if (!bookShelfAdapter.getData().get(j).isRec()
                        && split[i].equals(String.valueOf(bookShelfAdapter.getData().get(j).getBook_id()))) {
                    bookShelfAdapter.getData().remove(j);
                }
            }
        }
        bookShelfAdapter.notifyDataSetChanged();
    }

    /**
     * The recent-reading card shows only on a successful response whose last-read book has a name;
     * otherwise it is hidden.
     */
    private void initBookShelf(HttpResponse<BookShelfBean> myBookShelf) {
        if (myBookShelf.getCode() == 1 && myBookShelf.getData().getLastRead() != null) {
            if (TextUtils.isEmpty(myBookShelf.getData().getLastRead().getBook_name())) {
                rlRecently.setVisibility(View.GONE);
            } else {
                lastRead = myBookShelf.getData().getLastRead();
                rlRecently.setVisibility(View.VISIBLE);
                GlideAppUtil.loadImage(mContext, lastRead.getBook_info().getImage(), R.mipmap.default_cover, ivRecentlyCover);
                tvRecentlyTitle.setText(lastRead.getBook_info().getTitle());
                tvRecentlyDes.setText(lastRead.getBook_info().getDescription());
            }
        } else {
            rlRecently.setVisibility(View.GONE);
        }
        if (myBookShelf.getCode() == 1) {
            List<BookShelfBean.BookshelfBean> bookshelf = myBookShelf.getData().getBookshelf();
            // The ad row goes at index 2 when there are at least two books, after the only book
            // when there is one, and first when the shelf is empty. The end row is appended next
            // and the activity row prepended last. For example, books [A,B,C] become
            // [top,A,B,ad,C,end], so the ad ends up fourth.
            if (BookShelfAd.ttNativeAd != null) {
                BookShelfBean.BookshelfBean adBookEntity = new BookShelfBean.BookshelfBean();
                adBookEntity.setAd(true);
                adBookEntity.setBook_name(BookShelfAd.ttNativeAd.getTitle());
                adBookEntity.setAuthor(BookShelfAd.ttNativeAd.getDescription());
                // Uses the first image of the native ad as the row cover.
                adBookEntity.setImage(BookShelfAd.ttNativeAd.getImageList().get(0).getImageUrl());
                if (bookshelf.size() >= 2) {
                    bookshelf.add(2, adBookEntity);
                } else if (bookshelf.size() > 0 && bookshelf.size() < 2) {
                    bookshelf.add(bookshelf.size(), adBookEntity);
                } else {
                    bookshelf.add(0, adBookEntity);
                }
            }

            BookShelfBean.BookshelfBean endBook = new BookShelfBean.BookshelfBean();
            endBook.setEnd(true);
            bookshelf.add(bookshelf.size(), endBook);


            BookShelfBean.BookshelfBean bookshelfBean = new BookShelfBean.BookshelfBean();
            bookshelfBean.setTopActivity(true);
            bookshelf.add(0, bookshelfBean);

            // The adapter takes the response's list as its data, so later recommendation inserts
            // and deletions change this same list.
            bookShelfAdapter.setNewData(bookshelf);
        } else {
            // On failure the list is cleared and an empty view is shown, with a button that opens
            // the featured section.
            bookShelfAdapter.setNewData(null);
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.loading_empty, (ViewGroup) rvMybook.getParent(), false);
            TextView textView = inflate.findViewById(R.id.tv_gowho);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentSkipUtil.intentSkipUtil(mContext, "choiceness");
                }
            });
            bookShelfAdapter.setEmptyView(inflate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a shelf view and an activity-row impression on every resume, not only the first.
        TCAgent.onEvent(mContext, "bookshelf");
        TCAgent.onEvent(mContext, "bookshelf_hb_show");
    }

    /**
     * The delete bar sits on the activity window, so while another tab shows, an open bar is made
     * INVISIBLE (GONE stays for a closed one) and it shows again with this tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (delView != null && delView.getVisibility() != View.GONE) {
            delView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bar was added to the activity window in initView, so it leaves with this fragment.
        if (delView != null && delView.getParent() != null) {
            ((ViewGroup) delView.getParent()).removeView(delView);
        }
    }
}
