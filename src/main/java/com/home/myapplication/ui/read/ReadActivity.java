/*
 * Runs the book reading screen. The presenter fetches the chapter list, which goes to the
 * PageLoader obtained from PageView; chapter contents are then downloaded on demand, kept in
 * mContentList and written to files. Touch callbacks from PageView and page or chapter callbacks
 * from PageLoader drive the menus, the paid-chapter and subscription flows, the in-page and bottom
 * ads, and reading-time reports. Presenter results (setChapterList, setBookPaid, shelf and
 * subscription results) update the views and the loader. Most callbacks use pageLoader directly,
 * so they rely on initView having created it. A broadcast receiver passes battery and clock
 * changes to the loader until onDestroy.
 */
package com.home.myapplication.ui.read;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.myapplication.R;
import com.home.myapplication.api.ServerApi;
import com.home.myapplication.api.URLConstans;
import com.home.myapplication.app.App;
import com.home.myapplication.app.GlideApp;
import com.home.myapplication.base.BaseActivtiy;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.constants.TDStatistics;
import com.home.myapplication.mode.bean.BookContentBean;
import com.home.myapplication.mode.bean.ChapterBean;
import com.home.myapplication.mode.bean.ReadBgBean;
import com.home.myapplication.mode.callback.HttpResponse;
import com.home.myapplication.mode.contract.ReadContract;
import com.home.myapplication.mode.db.DaoDbHelper;
import com.home.myapplication.mode.presenter.ReadPresenter;
import com.home.myapplication.ui.activity.WebViewActivity;
import com.home.myapplication.ui.ad.ReadAD;
import com.home.myapplication.ui.adapter.ChapterListAdapter;
import com.home.myapplication.ui.adapter.ReadBgAdapter;
import com.home.myapplication.ui.dialog.LoadingDialog;
import com.home.myapplication.utils.GlideAppUtil;
import com.home.myapplication.utils.StatusBarReadUtils;
import com.home.myapplication.utils.SystemUtil;
import com.home.myapplication.utils.TTAdManagerHolder;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import skin.support.SkinCompatManager;

/*
 * 阅读页面
 * */
public class ReadActivity extends BaseActivtiy<ReadPresenter> implements ReadContract.View, CancelAdapt {


    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;

    @BindView(R.id.rb_fangzhen)
    RadioButton rbFangzhen;
    @BindView(R.id.rb_gundong)
    RadioButton rbGundong;
    @BindView(R.id.tv_word_jian)
    TextView tvWordJian;


    @BindView(R.id.tv_word_jia)
    TextView tvWordJia;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pageview)
    PageView pageview;

    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;

    @BindView(R.id.fl_ad_chapter)
    FrameLayout flAdChapter;

    @BindView(R.id.tv_toolbar)
    ImageView tvToolbar;
    @BindView(R.id.tv_btm_mulu)
    TextView tvBtmMulu;
    @BindView(R.id.tv_btm_setting)
    TextView tvBtmSetting;
    @BindView(R.id.tv_btm_bookshelf)
    TextView tvBtmBookShelf;

    @BindView(R.id.tv_btm_night)
    TextView tvBtmNight;


    @BindView(R.id.ll_setting_skip)
    LinearLayout llSettingSkip;


    @BindView(R.id.ll_toolbar)
    RelativeLayout llToolbar;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_catalog)
    LinearLayout llCatalog;

    @BindView(R.id.iv_add_shelf)
    ImageView ivAddShelf;

    @BindView(R.id.view_bg)
    View viewBg;

    @BindView(R.id.rg_fanye)
    RadioGroup rgFanye;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;

    /**
     * Chapter rows from the chapter-list response, set in setChapterList; the same list is given
     * to the catalog adapter and to pageLoader.openBook.
     */
    private List<ChapterBean.ChapterListBean> chapterList;

    private ReadBgAdapter readBgAdapter;
    private ChapterListAdapter chapterListAdapter;
    private ReadSettingManager readSettingManager;

    /**
     * Null until setChapterList runs; onChapterChange and the content callback in initLoadChapters
     * read it, so they expect that response to have arrived first.
     */
    public ChapterBean.BookInfoBean bookInfo;

    private Animation mTopInAnim, mTopOutAnim;
    private Animation mBottomInAnim, mBottomOutAnim;

    /**
     * Loaded from ReadSettingManager and flipped by the night button; while true, background
     * colour changes are refused and the dim overlay is not shown with the menu.
     */
    private boolean isNightMode = false;
    private PageLoader pageLoader;
    public static final String CHAPTERID = "chpaterid";
    public static final String BOOKID = "bookid";
    private LoadingDialog loadingDialog;

    /**
     * Chapter contents keyed by chapter id; the same map object is passed to
     * pageview.getPageLoader. initLoadChapters fills it, and setBookPaid clears it to force a
     * fresh download.
     */
    private HashMap<Integer, BookContentBean.ChapterInfoBean> mContentList = new HashMap<>();
    private LinearLayoutManager linearLayoutManager;

    private int mBookId;
    private int mChapterId;

    private View bannerView;
    /**
     * Last scaled ad bitmap; setAdData recycles it before making a new one, so at most one scaled
     * copy is held here.
     */
    private Bitmap scale;

    private List<ReadBgBean> readBgBeanList = new ArrayList<>();
    /**
     * Index i is the background theme number: initReadBg compares i with
     * ReadSettingManager.getReadBgTheme to mark the saved choice.
     */
    private int[] readBgArray = {R.color.read_bg_1, R.color.read_bg_2, R.color.read_bg_3, R.color.read_bg_4};
    /**
     * Maps a background grid position to the value passed to pageLoader.setBgColor; position 2
     * gives 2.
     */
    private int[] settingBgArray = {0, 1, 2, 3};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }


    /**
     * Reads the launch extras and prepares the window and settings. readSettingManager must be
     * assigned before initReadBg, because that method reads the saved theme from it.
     */
    @Override
    protected void initLoadBefore() {
        TDStatistics.onEvent(this, "read");
        loadingDialog = new LoadingDialog(this);
        // Missing extras give 0 for both ids; a chapter id of 0 only matters if a chapter has that
        // id in setChapterList.
        mBookId = getIntent().getIntExtra(BOOKID, 0);
        mChapterId = getIntent().getIntExtra(CHAPTERID, 0);
        StatusBarReadUtils.StatusBarLightMode(this);
        // The status bar is translucent, so content extends beneath it; initTopMenu pads the
        // toolbar by the status bar height to make up for this.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        hideSystemBar();
        initTopMenu();
        readSettingManager = ReadSettingManager.getInstance();
        initReadBg();
        isNightMode = readSettingManager.isNightMode();

        // Reflects a saved page mode of 0 in the radio group. For other modes no button is checked
        // here.
        if (readSettingManager.getPageMode() == 0) {
            rbFangzhen.setChecked(true);
        }
    }

    /**
     * Requests one native ad each time it is called, which onChapterChange does for eligible
     * chapters. The outcome goes to pageLoader.setChapterAdSuc. On success the native_ad layout is
     * inflated into flAdChapter and filled by setAdData.
     */
    private void initAdSdk() {
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TDStatistics.onEvent(this, "read_middleadv_show");
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_NATIVE_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                // On a load failure the loader is told there is no chapter ad to draw.
                pageLoader.setChapterAdSuc(false);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                //step5:请求成功，添加广告
                if (list.get(0) == null) {
                    pageLoader.setChapterAdSuc(false);
                    return;
                }
                // Success is reported before the view is built. If inflation yields null, the
                // loader still treats the ad as available.
                pageLoader.setChapterAdSuc(true);

                //判空处理
                bannerView = LayoutInflater.from(ReadActivity.this).inflate(R.layout.native_ad, flAdChapter, false);
                if (null == bannerView) {
                    return;
                }
                // Each chapter change replaces the previous banner, so flAdChapter holds a single
                // ad view.
                flAdChapter.removeAllViews();
                flAdChapter.addView(bannerView);
                setAdData(bannerView, list.get(0));
            }
        });
    }


    /**
     * Puts the ad text in the inflated view. It then loads the ad's first image through Glide,
     * scales it and hands it to pageLoader.setAd, which draws it inside the page. The whole ad
     * view is registered as the click and creative area. The page view's onClickAd callback later
     * calls bannerView.callOnClick, so a tap on the drawn ad reaches this registered view.
     */
    private void setAdData(View adView, TTNativeAd ad) {

        //设置广告标题
        ((TextView) adView.findViewById(R.id.tv_ad_title)).setText(ad.getDescription());

        //banner样式广告
        GlideApp.with(this)
                .load(ad.getImageList().get(0).getImageUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                // The target height comes from SystemUtil.ImageZoomHeight, based on the source
                // image's width and height.
                int i = SystemUtil.ImageZoomHeight(bitmap.getWidth(), bitmap.getHeight());
                //回收上一张缩放图
                if (null != scale && !scale.isRecycled()) {
                    scale.recycle();
                    scale = null;
                }
                // Width is screen width minus 30dp; for example, 1080px at density 3 gives 1080 -
                // 90 = 990px. The final false is ImageUtils.scale's recycle flag, so the decoded
                // source bitmap is not recycled here.
                scale = ImageUtils.scale(bitmap, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30), i, false);
                pageLoader.setAd(ad.getTitle(), scale);
            }
        });

        //可以被点击的view
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        //触发创意广告的view
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(adView);
        //注册广告的交互区域
        ad.registerViewForInteraction((ViewGroup) adView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
    }

    /**
     * Shows the bottom banner only when the startup config App.mSplasBean exists and its
     * book_bottom status is 1. A type of 0 selects ReadAD.initAdTxSdk; any other type selects
     * ReadAD.readAdBtmAd. Both receive the rlAd container and the flAd slot.
     */
    private void initBottomAdSdk() {
        if (App.mSplasBean != null) {
            if (App.mSplasBean.getBook_bottom().getStatus() == 1) {
                TDStatistics.onEvent(this, "read_bottomadv_show");
                if (App.mSplasBean.getBook_bottom().getType() == 0) {
                    ReadAD.initAdTxSdk(this, rlAd, flAd);
                } else {
                    ReadAD.readAdBtmAd(this, rlAd, flAd);
                }
            }
        }
    }


    /**
     * Builds the four background swatches and marks the one matching the saved theme as selected.
     * In night mode a tap only shows a toast. Otherwise it makes the tapped swatch the single
     * selection and applies its colour through the loader.
     */
    private void initReadBg() {
        for (int i = 0; i < 4; i++) {
            ReadBgBean readBgBean = new ReadBgBean();
            if (i == readSettingManager.getReadBgTheme()) {
                readBgBean.setOpt(true);
            } else {
                readBgBean.setOpt(false);
            }
            readBgBean.setItemColor(readBgArray[i]);
            readBgBeanList.add(readBgBean);
        }
        rvBg.setLayoutManager(new GridLayoutManager(this, 4));
        readBgAdapter = new ReadBgAdapter(readBgBeanList);
        rvBg.setAdapter(readBgAdapter);
        readBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isNightMode) {
                    ToastUtils.showShort("夜间模式不能切换背景颜色");
                } else {
                    // All flags are cleared before one is set, so exactly one swatch is marked
                    // after a tap.
                    for (int i = 0; i < readBgBeanList.size(); i++) {
                        readBgBeanList.get(i).setOpt(false);
                    }
                    readBgBeanList.get(position).setOpt(true);
                    readBgAdapter.notifyDataSetChanged();
                    pageLoader.setBgColor(settingBgArray[position]);
                }
            }
        });
    }

    /**
     * On KitKat and later the toolbar gets top padding equal to the status bar height, so its
     * buttons sit below the translucent status bar.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            llToolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Creates the presenter and the page loader, then wires notch detection, the battery and clock
     * receiver, the chapter catalog, the night label, the drawer and the PageView and PageLoader
     * listeners. The loader must exist before any of these callbacks run.
     */
    @Override
    protected void initView() {
        mPresenter = new ReadPresenter();
        pageLoader = pageview.getPageLoader(this, mContentList);
        // flAdChapter is given to the loader alongside the in-page ad bitmap from setAdData.
        pageLoader.setBitmapView(flAdChapter);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // The notch result arrives through a callback, so the loader may lay out pages
                // before it learns whether the screen has a notch.
                pageLoader.setIsNotch(notchScreenInfo.hasNotch);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Registered here and unregistered in onDestroy. The receiver updates the battery level
        // and the clock shown by the loader.
        registerReceiver(mReceiver, filter);
        setCategory();
        toggleNightMode();
        // 禁止DrawerLayout的手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setClickable(true);
                onDrawerOpen();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                onDrawerClose();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        pageview.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                toggleMenu();
            }

            @Override
            public boolean onTouch() {
                // If the menu was open, this touch closes it and returns false; if the menu was
                // already closed, it returns true.
                return !hideReadMenu();
            }

            // Handles the action button drawn on a locked chapter. Without a token the user is
            // sent to login. If the loader exposes the ad rectangle, the member recharge page
            // opens for this book. If the button label contains the recharge text, the plain
            // recharge page opens. Otherwise the current chapter is bought through the presenter,
            // which answers in setBookPaid. Nothing happens when the loader exposes neither field.
            @Override
            public void expense() {
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    //去登录
                    startLoginActivity();
                } else {
                    if (pageLoader.chapterBtn != null || pageLoader.bitMapAdRectF != null) {

                        if (pageLoader.bitMapAdRectF != null) {
                            TDStatistics.onEvent(ReadActivity.this, "read_middleadv_vip_click");
                            Intent intent = new Intent(ReadActivity.this, WebViewActivity.class);
                            intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGEMEMBER + "?bookId=" + mBookId);
                            startActivity(intent);
                        } else if (pageLoader.chapterBtn.contains("立即充值")) {
                            Intent intent = new Intent(ReadActivity.this, WebViewActivity.class);
                            intent.putExtra(WebViewActivity.URL, URLConstans.RECHARGE + "?bookId=" + mBookId);
                            startActivity(intent);
                        } else {
                            mPresenter.getBookPaid(mBookId, pageLoader.getChapterId());
                        }
                    }
                }
            }

            @Override
            public void adVideoOnClick() {
                TDStatistics.onEvent(ReadActivity.this, "read_middleadv_video_click");
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    //去登录
                    startLoginActivity();
                } else {
                    //广告
                    initAdVideo();
                }
            }

            @Override
            public void autoPaid() {
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    //去登录
                    startLoginActivity();
                } else {
                    if (pageLoader.getAutoPaid() == 0) {
                        mPresenter.getBookSubscribeAdd("" + mBookId);
                    } else {
                        mPresenter.getBookSubscribeRemove("" + mBookId);
                    }
                }
            }

            @Override
            public void onClickAd() {
                if (null != bannerView) {
                    TDStatistics.onEvent(ReadActivity.this, "read_middleadv_click");
                    bannerView.callOnClick();
                }
            }
        });
        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            // Epoch seconds at the last chapter change. onPageChange subtracts it to get the time
            // spent in the chapter.
            private int startTick;

            @Override
            public void onChapterChange(int pos) {
                //时长
                startTick = (int) (System.currentTimeMillis() / 1000);
                mPresenter.getBookChapterRead(mBookId, pageLoader.getChapterId());
                BookContentBean.ChapterInfoBean chapterInfoBean = mContentList.get(pageLoader.getChapterId());
                if (chapterInfoBean != null) {
                    boolean userVipType = chapterInfoBean.isUserVipType();
                    int is_recharge = chapterInfoBean.getIs_recharge();
                    if (bookInfo.getIs_limited_free() == 1
                            && !userVipType
                            && is_recharge == 0) {
                        initBottomAdSdk();
                        initAdSdk();
                    } else {
                        rlAd.setVisibility(View.GONE);
                        pageLoader.setChapterAdSuc(false);
                    }
                }

            }

            @Override
            public void onLoadChapter(List<ChapterBean.ChapterListBean> list, int pos) {
                //加载章节内容
                initLoadChapters(list);
            }

            @Override
            public void onPageChange(int pos, int count) {
                if (count > 0 && pos == count - 1) {
                    if (count == 1) {
                        //阅读的时间
                        mPresenter.getBookChapterTick(pageLoader.getChapterId(), 0);
                    } else {
                        int end = (int) (System.currentTimeMillis() / 1000);
                        mPresenter.getBookChapterTick(pageLoader.getChapterId(), end - startTick);
                    }
                }
            }
        });
        rgFanye.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                pageLoader.setPageMode(0);
            }
        });

    }


    /***
     * 观看免费广告视频
     */
    private void initAdVideo() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_AD_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Constant.TOKEN)//用户id
                .setOrientation(1)
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告的互动监听回调
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                    }


                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // An unverified reward gives nothing: no counter change, no chapter skip
                        // and no VIP request.
                        if (!rewardVerify) {
                            return;
                        }
                        //存储信息到spf
                        int read_number = SPUtils.getInstance().getInt("read_three_show1", 0);
                        read_number += 1;
                        SPUtils.getInstance().put("read_three_show1", read_number);
                        pageLoader.skipNextChapter();
                        ToastUtils.showLong("获得" + Constant.INFO_READTIME + "分钟会员");
                        // Constant.INFO_READTIME minutes are both shown in the toast and sent to
                        // the presenter, whose result callback setUserVipRechage does nothing.
                        mPresenter.getUserVipRechage(Constant.INFO_READTIME);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // The video is shown right after loading, without waiting for onRewardVideoCached.
                ad.showRewardVideoAd(ReadActivity.this);
            }
        });

    }

    /**
     * Only sets the label from the current flag; it does not flip the mode. The label names the
     * mode a tap on the button switches to.
     */
    private void toggleNightMode() {
        if (isNightMode) {
            tvBtmNight.setText("日间");
        } else {
            tvBtmNight.setText("夜间");
        }
    }

    /**
     * The catalog adapter starts with no data and is filled in setChapterList. A tapped row's
     * position is used directly as the chapter index for pageLoader.skipToChapter. This works
     * because the adapter and the loader are given the same chapter list.
     */
    private void setCategory() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        chapterListAdapter = new ChapterListAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onDrawerClose();
                hideReadMenu();
                pageLoader.skipToChapter(position);
            }
        });
    }

    /**
     * For each requested chapter: if its content is already in mContentList and its file is
     * cached, the loader is notified at once; otherwise a download is queued. concat runs the
     * queued downloads one after another in list order on the io scheduler, and delivers each
     * result on the main thread. The first error ends the chain and reports errorChapters. An
     * empty queue completes without calling either consumer.
     */
    @SuppressLint("CheckResult")
    private void initLoadChapters(List<ChapterBean.ChapterListBean> list) {
        List<Observable<HttpResponse<BookContentBean>>> chapterObs = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            final BookContentBean.ChapterInfoBean chapterInfoBean = mContentList.get(list.get(index).getId());
            if (chapterInfoBean != null && FileUtils.isChapterCached(mBookId,
                    list.get(index).getId(), list.get(index).getTitle())) {
                // finishChapters opens the chapter only while the loader is in its loading state,
                // so repeated calls here are harmless.
                finishChapters();
            } else {
                Observable<HttpResponse<BookContentBean>> chapterObservable = ServerApi.getBookChapterInfo(mBookId, list.get(index).getId());
                chapterObs.add(chapterObservable);
            }
        }
        Observable.concat(chapterObs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResponse<BookContentBean>>() {
            @Override
            public void accept(HttpResponse<BookContentBean> HttpResponse) throws Exception {
                BookContentBean.ChapterInfoBean infoBean = HttpResponse.getData().getChapterInfo();
                // Only a successful response whose need_buy chapter id is 0 is written to a file.
                // A chapter with a non-zero need_buy id is still stored in the map below, but not
                // saved.
                if (HttpResponse.getCode() == 1 && infoBean.getNeed_buy().getChapter_id() == 0) {
                    //标记已购买并保存到本地
                    if (bookInfo.getIs_limited_free() == 0
                            && (bookInfo.getIs_recharged() == 0 || !bookInfo.isUserVipType())) {
                        // The row of the chapter fetched, which may be a neighbour of the one shown.
                        for (ChapterBean.ChapterListBean row : chapterListAdapter.getData()) {
                            if (row.getId() == infoBean.getId()) row.setBuy(1);
                        }
                    }
                    // The file path is built from book id, chapter id and title, the same values
                    // the cache check above uses through FileUtils.isChapterCached.
                    FileIOUtils.writeFileFromString(FileUtils.getBookContentFile(mBookId, infoBean.getId(), infoBean.getTitle()), infoBean.getContent());
                }
                // The VIP flag is copied onto the chapter entry so that onChapterChange can read
                // it from mContentList when deciding on ads.
                infoBean.setUserVipType(HttpResponse.getData().isUserVipType());
                mContentList.put(infoBean.getId(), infoBean);
                finishChapters();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                errorChapters();
            }
        });
    }


    /**
     * Starts loading the chapter list; the presenter answers in setChapterList.
     */
    @Override
    protected void initData() {
        mPresenter.getChapterList(mBookId, "1", 0);
    }

    /**
     * Fills the book header and the shelf button, then passes the book's flags to the loader. The
     * catalog data is replaced only when the list is non-empty. If the launch chapter id matches a
     * row, a reading record with that row's index and page 0 is written before openBook is called.
     * For example, an id found at index 3 stores chapter 3, page 0. If no row matches, nothing is
     * written.
     */
    @Override
    public void setChapterList(ChapterBean chapterBean) {
        bookInfo = chapterBean.getBookInfo();
        if (bookInfo != null) {
            //是否显示加入书架  0:没加入书架  1:加入书架
            GlideAppUtil.loadImage(this, bookInfo.getImage(), R.mipmap.default_cover, ivCover);
            tvBookName.setText(bookInfo.getTitle());
            tvBookAuthor.setText(bookInfo.getAuthor());
            if (bookInfo.getIs_on_bookshelf() == 1) {
                // The shelf label set here is the text that onClick and toggleMenu compare
                // against, so it also records whether the book is on the shelf.
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, R.mipmap.read_bs_add_opt);
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf_sel));
            } else {
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, R.mipmap.read_bs_add);
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
            }
            pageLoader.setBookName(bookInfo.getTitle());
            pageLoader.setAutoPaid(bookInfo.getSub());
            pageLoader.setIsLimit(bookInfo.getIs_limited_free());
            pageLoader.setIsFinish(bookInfo.getFinish_flag());
        }
        chapterList = chapterBean.getChapterList();
        if (chapterList.size() > 0) {
            chapterListAdapter.setNewData(chapterList);
        }
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getId() == mChapterId) {
                BookRecordBean bookRecordBean = new BookRecordBean();
                bookRecordBean.setBookId(mBookId + "");
                bookRecordBean.setChapter(i);
                bookRecordBean.setPagePos(0);
                DaoDbHelper.getInstance().getSession().getBookRecordBeanDao().insertOrReplace(bookRecordBean);
            }
        }
        pageLoader.openBook(chapterBean.getChapterList(), mBookId);
    }

    private void onDrawerOpen() {
        drawerLayout.openDrawer(llCatalog);
    }

    private void onDrawerClose() {
        drawerLayout.closeDrawer(llCatalog);
    }

    /**
     * After a purchase, rebuilds a one-item list holding the row at the loader's current chapter
     * position and clears all cached contents. It then downloads that chapter again, so the locked
     * content held in the map is replaced by the purchased text.
     */
    @Override
    public void setBookPaid(String message) {
        List<ChapterBean.ChapterListBean> mChapterdata = new ArrayList<>();
        mChapterdata.add(chapterListAdapter.getData().get(pageLoader.getChapterPos()));
        mContentList.clear();
        pageLoader.mStatus = 1;
        initLoadChapters(mChapterdata);
    }

    /**
     * Shelf add succeeded: hides the floating add icon and switches the label to the on-shelf
     * text, which later taps use to choose removal.
     */
    @Override
    public void setBookShelfAdd() {
        ivAddShelf.setVisibility(View.GONE);
        SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add_opt));
        tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf_sel));
    }

    /**
     * Shelf remove succeeded: shows the add icon again and restores the plain shelf label, so the
     * next tap adds the book.
     */
    @Override
    public void setBookShelfRemove() {
        ivAddShelf.setVisibility(View.VISIBLE);
        SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add));
        tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
    }

    /**
     * The subscription result is written back to the loader, and the page is redrawn so the
     * auto-purchase state drawn on it changes at once.
     */
    @Override
    public void setBookSubscribeAdd() {
        pageLoader.setAutoPaid(1);
        pageview.refreshPage();
    }

    @Override
    public void setBookSubscribeRemove() {
        pageLoader.setAutoPaid(0);
        pageview.refreshPage();
    }

    /**
     * Shows the loading dialog while a presenter request runs; onComplete dismisses it.
     */
    @Override
    public void onSubscribe() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Presenter failures go to errorChapters, which changes the loader only while a chapter is
     * still loading.
     */
    @Override
    public void onError() {
        errorChapters();
    }

    @Override
    public void setUserVipRechage() {

    }

    /**
     * Handles the menu, settings, catalog and toolbar buttons. The previous and next chapter
     * buttons also close the menu so the page is visible.
     */
    @OnClick({R.id.tv_pre, R.id.tv_next, R.id.tv_word_jian, R.id.tv_word_jia, R.id.tv_sort, R.id.tv_toolbar,
            R.id.iv_add_shelf, R.id.tv_btm_mulu, R.id.tv_btm_night, R.id.tv_btm_bookshelf, R.id.tv_btm_setting,
            R.id.tv_toolbar_tousu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre:
                pageLoader.skipPreChapter();
                hideReadMenu();
                break;
            case R.id.tv_toolbar:
                finish();
                break;
            case R.id.tv_next:
                pageLoader.skipNextChapter();
                hideReadMenu();
                break;
            case R.id.tv_word_jian:
                //切换字体大小
                int fontSize = readSettingManager.getTextSize() - 1;
                if (fontSize < 12) {
                    //提示
                    ToastUtils.showShort("字体已经最小了");
                    return;
                }
                pageLoader.setTextSize(fontSize);
                break;
            case R.id.tv_word_jia:
                // At 26, adding 1 gives 27, so a toast is shown and nothing changes.
                int fontSize1 = readSettingManager.getTextSize() + 1;
                if (fontSize1 > 26) {
                    //提示
                    ToastUtils.showShort("该配眼镜了");
                    return;
                }
                pageLoader.setTextSize(fontSize1);
                break;
            case R.id.iv_add_shelf:
            case R.id.tv_btm_bookshelf:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startLoginActivity();
                } else {
                    // Add or remove is chosen from the label text, so the label must stay in step
                    // with setChapterList and the shelf callbacks.
                    if (tvBtmBookShelf.getText().toString().equals(getString(R.string.details_tv_bookshelf_sel))) {
                        mPresenter.getBookShelfRemove("" + mBookId);
                    } else {
                        mPresenter.getBookShelfAdd("" + mBookId);
                    }
                }
                break;
            case R.id.tv_btm_mulu:
                if (null != recyclerView) {
                    // Highlights the current chapter and scrolls it to half the screen height
                    // minus 100dp from the top. This is skipped when the loader's position is
                    // beyond the list.
                    if (pageLoader.getChapterPos() < chapterListAdapter.getData().size()) {
                        chapterListAdapter.setCheckTextColor(pageLoader.getChapterPos() + "");
                        if (linearLayoutManager != null && linearLayoutManager instanceof LinearLayoutManager) {
                            linearLayoutManager.scrollToPositionWithOffset(pageLoader.getChapterPos(), ScreenUtils.getScreenHeight() / 2 - SizeUtils.dp2px(100));
                        }
                        chapterListAdapter.notifyDataSetChanged();
                    }
                }
                onDrawerOpen();
                hideReadMenu();
                break;
            case R.id.tv_btm_night:
                // Switching mode updates the flag, the global theme type and its saved preference,
                // swaps the skin, and tells the loader. The label always shows the opposite mode.
                if (isNightMode) {
                    isNightMode = false;
                    Constant.THEMETYPE = 0;
                    tvBtmNight.setText("夜间");
                    SPUtils.getInstance().put("themetype", Constant.THEMETYPE);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                } else {
                    isNightMode = true;
                    Constant.THEMETYPE = 1;
                    tvBtmNight.setText("日间");
                    SPUtils.getInstance().put("themetype", Constant.THEMETYPE);
                    SkinCompatManager.getInstance().loadSkin("night", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                }
                pageLoader.setNightMode(isNightMode);
                break;
            case R.id.tv_btm_setting:
                // The animations are created lazily, so they are loaded here in case the menu has
                // never been toggled.
                initMenuAnim();
                if (llSetting.getVisibility() == View.VISIBLE) {
                    llSettingSkip.setVisibility(View.VISIBLE);
                    SystemUtil.setTextViewTopDrawable(tvBtmSetting, R.mipmap.read_setting);
                    tvBtmSetting.setTextColor(ContextCompat.getColor(this, R.color.black_66));
                    llSetting.startAnimation(mBottomOutAnim);
                    llSetting.setVisibility(View.GONE);
                } else {
                    llSettingSkip.setVisibility(View.GONE);
                    SystemUtil.setTextViewTopDrawable(tvBtmSetting, R.mipmap.read_setting_opt);
                    tvBtmSetting.setTextColor(ContextCompat.getColor(this, R.color.blue_88));
                    llSetting.startAnimation(mBottomInAnim);
                    llSetting.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_sort:
                // Flips the label and icon between the two sort strings; the current label decides
                // which direction.
                if (tvSort.getText().toString().equals(getString(R.string.chapter_zhengxu))) {
                    SystemUtil.setTextViewTopDrawable(tvSort, R.mipmap.chapter_title_daoxu);
                    tvSort.setText(R.string.chapter_daoxu);
                } else {
                    SystemUtil.setTextViewTopDrawable(tvSort, R.mipmap.chapter_title_zhengxu);
                    tvSort.setText(R.string.chapter_zhengxu);
                }
                break;
            case R.id.tv_toolbar_tousu:
                //投诉
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, URLConstans.COMPLAINTS);
                startActivity(intent);
                break;
        }
    }

    /**
     * Closes the menu if it is open. Returns whether it was open, which PageView's onTouch uses.
     */
    private boolean hideReadMenu() {
        if (llToolbar.getVisibility() == View.VISIBLE) {
            toggleMenu();
            return true;
        }
        return false;
    }

    /**
     * The toolbar's visibility stands for the whole menu's state. Closing hides every panel,
     * resets the settings button's icon and colour, and hides the status bar. Opening shows the
     * dim overlay only in day mode, shows the add-to-shelf icon only when the label says the book
     * is not on the shelf, and shows the status bar.
     */
    private void toggleMenu() {
        initMenuAnim();
        if (llToolbar.getVisibility() == View.VISIBLE) {
            viewBg.setVisibility(View.GONE);
            llSettingSkip.setVisibility(View.GONE);
            //关闭
            llToolbar.startAnimation(mTopOutAnim);
            llBtm.startAnimation(mBottomOutAnim);
            llToolbar.setVisibility(View.GONE);
            llBtm.setVisibility(View.GONE);
            llSetting.setVisibility(View.GONE);
            ivAddShelf.setVisibility(View.GONE);
            SystemUtil.setTextViewTopDrawable(tvBtmSetting, R.mipmap.read_setting);
            tvBtmSetting.setTextColor(ContextCompat.getColor(this, R.color.black_66));
            hideSystemBar();
        } else {
            if (!isNightMode) {
                viewBg.setVisibility(View.VISIBLE);
            }
            llSettingSkip.setVisibility(View.VISIBLE);
            llToolbar.setVisibility(View.VISIBLE);
            llBtm.setVisibility(View.VISIBLE);
            llToolbar.startAnimation(mTopInAnim);
            llBtm.startAnimation(mBottomInAnim);
            if (tvBtmBookShelf.getText().toString().equals(getString(R.string.details_tv_bookshelf))) {
                ivAddShelf.setVisibility(View.VISIBLE);
            }
            showSystemBar();
        }
    }


    /**
     * Loads all four animations once; checking mTopInAnim alone is enough because they are always
     * loaded together. The exit animations are shortened to 200ms.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null)
            return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Opens the chapter only if the loader is still waiting. This lets both cached hits and
     * download results call it without reopening a chapter already shown.
     */
    public void finishChapters() {
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            pageLoader.openChapter();
        }
    }

    /**
     * Shows the loader's chapter error only while it is still loading; errors after the chapter is
     * shown change nothing.
     */
    public void errorChapters() {
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            pageLoader.chapterError();
        }
    }

    private void showSystemBar() {
        BarUtils.setStatusBarVisibility(this, true);
    }

    private void hideSystemBar() {
        BarUtils.setStatusBarVisibility(this, false);
    }

    /**
     * On returning to this screen, the menu is closed and the status bar hidden again, matching
     * the reading state set up at launch.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        hideReadMenu();
        hideSystemBar();
    }

    /**
     * Unregisters the receiver added in initView before teardown, and deletes the file or folder
     * at Constant.BOOK_CACHE_PATH.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        pageview = null;
        super.onDestroy();
    }

    /**
     * Passes the battery level (the "level" extra, 0 when missing) and clock ticks to the loader;
     * each call is skipped if pageLoader is null.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (pageLoader != null) {
                    pageLoader.updateBattery(level);
                }
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (pageLoader != null) {
                    pageLoader.updateTime();
                }
            }
        }
    };


}
