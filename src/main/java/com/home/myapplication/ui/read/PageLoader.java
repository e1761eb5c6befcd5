/*
 * Splits chapter text into screen-sized pages, draws them with a status header, page counter,
 * battery and clock onto the page view's bitmaps, and moves through pages and chapters as the
 * reader turns. The constructor reads stored settings and builds paints. openBook then restores
 * the saved chapter, setDisplaySize fixes the drawing area, and openChapter paginates the current
 * chapter and marks the book open. After that, prev, next and pageCancel swap mCurPage,
 * mCancelPage and three page lists: the current chapter, a weakly held previous chapter and a
 * strongly held next chapter. mStatus decides what onDraw shows and whether turns are allowed, and
 * subclasses supply loadPageList.
 */
package com.home.myapplication.ui.read;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.home.myapplication.R;
import com.home.myapplication.constants.Constant;
import com.home.myapplication.mode.bean.BookContentBean;
import com.home.myapplication.mode.bean.ChapterBean;
import com.home.myapplication.mode.db.DaoDbHelper;
import com.home.myapplication.mode.gen.BookRecordBeanDao;
import com.home.myapplication.ui.activity.LastReadActivity;
import com.lzy.okgo.utils.IOUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 页面加载器
 */

public abstract class PageLoader {

    // 当前章节内容显示状态
    public static final int STATUS_LOADING = 1;//加载中
    public static final int STATUS_FINISH = 2;//加载完成
    public static final int STATUS_ERROR = 3;//加载失败
    public static final int STATUS_EMPTY = 4;//内容为空
    // 当前显示状态
    protected int mStatus = STATUS_LOADING;


    // 间距
    static final int DEFAULT_MARGIN_HEIGHT = 40;
    /**
     * Both margins are dp values turned into pixels with dp2px; the width margin also feeds the
     * title's top gap in mTitlePara.
     */
    static final int DEFAULT_MARGIN_WIDTH = 12;//用作左右间距
    private static final int DEFAULT_TIP_SIZE = 12;
    /**
     * Added in raw pixels after the sp conversion, so the title paint is always 5 px larger than
     * the body paint at the same base size.
     */
    private static final int EXTRA_TITLE_SIZE = 5;

    /**
     * View that owns the bitmaps this loader paints into and that is asked to redraw or animate
     * after each change.
     */
    private PageView mPageView;

    // 章节内容
    public HashMap<Integer, BookContentBean.ChapterInfoBean> mBookContentList;
    /**
     * Catalogue set by openBook; mCurChapterPos and the other chapter positions are indexes into
     * it.
     */
    protected List<ChapterBean.ChapterListBean> mChapterList;
    /**
     * Strong cache of the chapter after the current one, filled by prevChapter with the list it
     * leaves and taken once by nextChapter.
     */
    private List<TxtPage> mNextPageList;
    /**
     * Weakly held copy of the chapter before the current one, made by nextChapter; the garbage
     * collector may clear it, and prevChapter then paginates again.
     */
    private WeakReference<List<TxtPage>> mWeakPrePageList;
    /**
     * Pages of mCurChapterPos; null while that chapter's content is not available, which every
     * reader of it checks or clamps around.
     */
    private List<TxtPage> mCurPageList;
    // 书籍绘制区域的宽高
    private int mDisplayWidth;
    /**
     * Display size is the whole bitmap; the visible size subtracts the margins (and extra notch
     * space) and bounds the text during pagination.
     */
    private int mDisplayHeight;
    private int mVisibleWidth;
    private int mVisibleHeight;
    // 间距
    private int mMarginWidth;
    /**
     * Top and bottom margin in pixels; it also places the page counter and the region erased on a
     * clock or battery update.
     */
    private int mMarginHeight;
    // 字体的颜色
    private int mTextColor;
    // 标题的大小
    private int mTitleSize;
    // 字体的大小
    private int mTextSize;
    // 行间距
    private int mTextInterval;
    // 标题的行间距
    private int mTitleInterval;
    // 段落距离(基于行间距的额外距离)
    private int mTextPara;
    /**
     * Gap above the title; loadPages reserves it once more below the title, and drawContent adds
     * it above pages that have no title lines.
     */
    private int mTitlePara;
    // 页面的翻页效果模式
    private int mPageMode;
    // 夜间模式
    private boolean isNightMode;
    // 页面的背景颜色
    private int mPageBg;
    //设置item背景
    private int mBgTheme;


    // 当前章节位置
    protected int mCurChapterPos = 0;
    // 当前页面
    private TxtPage mCurPage;
    /**
     * Page shown before the latest turn began, put back by pageCancel when the turn animation is
     * let go.
     */
    private TxtPage mCancelPage;

    // 书本是否打开了
    protected boolean isBookOpen = false;

    /**
     * Draws the chapter name at the top, the page counter and the clock, all at 12 sp.
     */
    private Paint mTipPaint;//小tip
    private TextPaint mPayPaint;//支付框
    // 绘制内容的画笔
    private TextPaint mTextPaint;
    // 绘制标题的画笔
    private TextPaint mTitlePaint;
    // 绘制背景的画笔
    private Paint mBgPaint;

    // 上一次所在的章节
    private int mLastChapter = 0;

    /**
     * When this is 1 and mChapterAdSuc is true, loadPages appends one ad page to each chapter it
     * paginates.
     */
    private int mLimit;
    /**
     * Forwarded unchanged to the end-of-book screen as its "limit" extra.
     */
    private int mFinish;
    /**
     * Caption drawn above mAdBitmap on an ad page.
     */
    private String mTitle;
    private Bitmap mAdBitmap;
    /**
     * Forwarded to the end-of-book screen as its "book_name" extra.
     */
    private String mBookName;
    // 自动购买
    private int mAutoPaid = 0;
    //小广告
    private boolean mChapterAdSuc = false;//小广告使用标识，true为使用
    //广告位
    private FrameLayout mFlAdChapter;
    //锚点坐标
    public RectF bitMapAdRectF;
    /**
     * These rectangles keep where the latest draw put each tappable element, in bitmap pixels;
     * drawContent sets them to null on pages that do not show that element, so null means "not on
     * screen".
     */
    public RectF bitAdPayRectF;
    public RectF bitAdVideoRectF;
    public RectF subRectF;
    public RectF rechargeRectF;
    // 电池画笔
    private Paint mBatteryPaint;
    //充值信息
    public String chapterBtn;

    //书籍id
    protected int mBookId;
    // 阅读记录
    private BookRecordBean mBookRecord;

    /**
     * Used for colours, raw resources and starting the end-of-book activity.
     */
    private Context mContext;
    /**
     * Shared settings store; initData reads from it and each setter below writes its change back
     * so the next loader starts with it.
     */
    private ReadSettingManager mSettingManager;
    // 电池电量
    private int mBatteryLevel;
    //刘海屏
    private boolean mIsNotch;

    ////////////////////////////////////////////////////////////////////////////////////////////
    //设置参数
    ////////////////////////////////////////////////////////////////////////////////////////////

    public PageLoader(Context context, PageView pageView, HashMap<Integer, BookContentBean.ChapterInfoBean> mBookContentList) {
        // The view and context must be set first: initData resolves colours through mContext,
        // initPaint needs those colours, and initPageView pushes the mode and background colour
        // into the view.
        mPageView = pageView;
        mContext = context;
        this.mBookContentList = mBookContentList;
        initData();
        initPaint();//设置画笔
        initPageView();
    }

    /**
     * Reads stored settings and derives every spacing value from the text size; the same formulas
     * are repeated in setTextSize, so a change to one must be mirrored in the other.
     */
    private void initData() {
        //获取配置管理器
        mSettingManager = ReadSettingManager.getInstance();
        // 获取配置参数
        mTextSize = mSettingManager.getTextSize();
        // The title shares the body's base size; only EXTRA_TITLE_SIZE in the paint makes it
        // larger.
        mTitleSize=mTextSize;
        mPageMode = mSettingManager.getPageMode();
        isNightMode = mSettingManager.isNightMode();
        mBgTheme = mSettingManager.getReadBgTheme();

        if (isNightMode) {
            // Runs while isBookOpen is still false, so setBgColor only picks colours here and
            // never touches the paints that initPaint has yet to create.
            setBgColor(5);
        } else {
            setBgColor(mBgTheme);
        }
        // 初始化margin
        mMarginWidth = SizeUtils.dp2px(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = SizeUtils.dp2px(DEFAULT_MARGIN_HEIGHT);
        // Spacing is in dp while the paints use sp. With a density of 2 and size 16, the line gap
        // is 32/2 + 10 = 26 px, the paragraph gap is 32 + 10 = 42 px, and the title gap is 32 + 24
        // = 56 px.
        mTextInterval = SizeUtils.dp2px(mTextSize) / 2 + SizeUtils.dp2px(5);
        mTitleInterval = SizeUtils.dp2px(mTitleSize) / 2;
        mTextPara = SizeUtils.dp2px(mTextSize) + SizeUtils.dp2px(5);
        mTitlePara = SizeUtils.dp2px(mTitleSize) + SizeUtils.dp2px(DEFAULT_MARGIN_WIDTH);
    }

    /**
     * All paints take mTextColor and mPageBg as computed by initData, so this must run after it.
     */
    private void initPaint() {
        //===============内容画笔初始化
        //Tips选项
        mTipPaint = new Paint();
        mTipPaint.setColor(mTextColor);
        mTipPaint.setTextSize(SizeUtils.sp2px(12));
        mTipPaint.setAntiAlias(true);
        //内容画笔
        mTextPaint = new TextPaint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(SizeUtils.sp2px(mTextSize));
        mTextPaint.setAntiAlias(true);
        //标题画笔
        mTitlePaint = new TextPaint();
        mTitlePaint.setColor(mTextColor);
        mTitlePaint.setTextSize(SizeUtils.sp2px(mTitleSize) + EXTRA_TITLE_SIZE);
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setAntiAlias(true);
        //背景画笔
        mBgPaint = new Paint();
        mBgPaint.setColor(mPageBg);
        //画电池
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);

        // The battery icon contrasts with the background: white in night mode, black otherwise;
        // setNightMode repeats this choice.
        if (isNightMode) {
            mBatteryPaint.setColor(Color.WHITE);
        } else {
            mBatteryPaint.setColor(Color.BLACK);
        }
        //弹框支付的画笔
        mPayPaint = new TextPaint();
        mPayPaint.setColor(mTextColor);
        mPayPaint.setTextSize(SizeUtils.sp2px(22));
        mPayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPayPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPayPaint.setAntiAlias(true);

    }

    /**
     * Pushes the stored turn mode and background colour into the view before anything is drawn.
     */
    private void initPageView() {
        //配置参数
        mPageView.setPageMode(mPageMode);
        mPageView.setBgColor(mPageBg);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //配置参数设置
    ////////////////////////////////////////////////////////////////////////////////////////////

    //跳转到某一章节
    public void skipToChapter(int pos) {
        // Loading status makes drawContent show the loading tip and makes checkStatus refuse turns
        // until a later call such as openChapter or chapterError changes it.
        mStatus = STATUS_LOADING;
        mCurChapterPos = pos;

        // 清除缓存的前后章节
        mWeakPrePageList = null;
        mNextPageList = null;

        // 将当前章的页码数调整为 0,
        if (mCurPage != null) mCurPage.position = 0;
        //通知回调加载，然后 加载完毕以后，通知显示
        if (mPageChangeListener != null) mPageChangeListener.onChapterChange(mCurChapterPos);
        //显示加载中界面
        mPageView.refreshPage();
    }

    /**
     * 更新时间
     */
    public void updateTime() {
        if (mPageView.isPrepare() && !mPageView.isRunning()) {

            mPageView.drawCurPage(true);

        }
    }

    /**
     * 更新电量
     */
    public void updateBattery(int level) {
        // The level is a percentage; drawBackground fills level/100 of the battery frame, so 50
        // fills about half of it.
        mBatteryLevel = level;
        if (mPageView.isPrepare() && !mPageView.isRunning()) {
            mPageView.drawCurPage(true);
        }
    }

    /**
     * 设置文字和行间距
     */
    public void setTextSize(int textSize) {
        // Does nothing before openChapter has set isBookOpen, so the stored size stays unchanged
        // too.
        if (!isBookOpen) return;

        mTextSize = textSize;
        mTextInterval = SizeUtils.dp2px(mTextSize) / 2 + SizeUtils.dp2px(5);//行间距为字体的1/2+5DP
        mTextPara = SizeUtils.dp2px(mTextSize) + SizeUtils.dp2px(5);//段间距为字体大小+5dp
        //标题
        mTitleSize = mTextSize;
        mTitleInterval = SizeUtils.dp2px(mTitleSize) / 2;
        mTitlePara = SizeUtils.dp2px(mTitleSize) + SizeUtils.dp2px(DEFAULT_MARGIN_WIDTH);

        //修改字体
        mTextPaint.setTextSize(SizeUtils.sp2px(mTextSize));
        mTitlePaint.setTextSize(SizeUtils.sp2px(mTitleSize) + EXTRA_TITLE_SIZE);
        //存储配置参数
        mSettingManager.setTextSize(mTextSize);

        // 取消缓存
        mWeakPrePageList = null;
        mNextPageList = null;

        // 如果当前已经显示数据
        if (mStatus == STATUS_FINISH) {
            // 重新计算当前页面
            mCurPageList = loadPageList(mCurChapterPos);
            // 防止在最后一页，通过修改字体，以至于页面数减少导致崩溃的问题
            if (mCurPage.position >= mCurPageList.size()) {
                mCurPage.position = mCurPageList.size() - 1;
            }
        }
        // 获取指定页面
        mCurPage = getCurPage(mCurPage.position);
        // 刷新
        mPageView.refreshPage();
    }

    /**
     * 设置夜间模式
     *
     * @param isNightMode:是否为夜间模式。
     */
    public void setNightMode(boolean isNightMode) {
        // The battery colour changes at once, and the paints and background follow through
        // setBgColor; leaving night mode restores the stored day theme mBgTheme.
        this.isNightMode = isNightMode;
        if (this.isNightMode) {
            mBatteryPaint.setColor(Color.WHITE);
            setBgColor(5);
        } else {
            mBatteryPaint.setColor(Color.BLACK);
            setBgColor(mBgTheme);
        }
        mSettingManager.setNightMode(isNightMode);
    }

    /**
     * 设置刘海屏适配
     */
    public void setIsNotch(boolean notch) {
        // A notch takes 50 dp of extra height instead of 10 dp. Existing pages are not paginated
        // again here; only page lists built later use the new height.
        mIsNotch = notch;
        if (mIsNotch) {
            mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - SizeUtils.dp2px(50);
        } else {
            mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - SizeUtils.dp2px(10);
        }
        mPageView.invalidate();
    }

    /**
     * 设置背景和字体的颜色
     */
    public void setBgColor(int color) {
        // Index 5 picks the dark palette only in night mode and is not stored. Any other call
        // stores the index as the day theme and uses the day text colour. Only indexes 0 to 3 set
        // a background, so for example 4 keeps the previous background while still being stored.
        if (isNightMode && color == 5) {
            mTextColor = ContextCompat.getColor(mContext, R.color.read_tv_black);
            mPageBg = ContextCompat.getColor(mContext, R.color.read_bg_black);
        } else {
            mBgTheme = color;
            mSettingManager.setReadBackground(mBgTheme);
            mTextColor = ContextCompat.getColor(mContext, R.color.read_tv_white);
            //背景
            switch (color) {
                case 0:
                    mPageBg = ContextCompat.getColor(mContext, R.color.read_bg_1);
                    break;
                case 1:
                    mPageBg = ContextCompat.getColor(mContext, R.color.read_bg_2);
                    break;
                case 2:
                    mPageBg = ContextCompat.getColor(mContext, R.color.read_bg_3);
                    break;
                case 3:
                    mPageBg = ContextCompat.getColor(mContext, R.color.read_bg_4);
                    break;
            }
        }
        // The paints and view are updated only once the book is open; before that the new colours
        // are picked up when the paints are built.
        if (isBookOpen) {
            mPageView.setBgColor(mPageBg);
            mTextPaint.setColor(mTextColor);
            mTitlePaint.setColor(mTextColor);
            mTipPaint.setColor(mTextColor);
            mPageView.refreshPage();
        }
    }

    /**
     * 设置页面切换模式
     */
    public void setPageMode(int pageMode) {
        // Stored, handed to the view, and the current page redrawn so the new mode takes effect
        // without a turn.
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        mSettingManager.setPageMode(mPageMode);
        // 重新绘制当前页
        mPageView.drawCurPage(false);
    }

    //章节和页码变化的监听器
    protected OnPageChangeListener mPageChangeListener;

    /**
     * A single listener; a later call replaces the earlier one.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    //获取chapter/page的位置

    /**
     * 章节状态
     *
     * @return 当前状态
     */
    public int getPageStatus() {
        return mStatus;
    }

    /**
     * 默认为0
     *
     * @return 当前章节
     */
    public int getChapterPos() {
        return mCurChapterPos;
    }

    /**
     * @return 当前章节id
     */
    public int getChapterId() {
        // Needs openBook to have supplied the catalogue; the position must index into it.
        return mChapterList.get(mCurChapterPos).getId();
    }

    /**
     * @return 当前页数
     */
    public int getPagePos() {
        // Valid only once a page is shown, that is after openChapter has run on a loaded chapter.
        return mCurPage.position;
    }

    /**
     * 是否自动购买
     *
     * @return 0为未开启
     */
    public int getAutoPaid() {
        return mAutoPaid;
    }

    /**
     * Returns the value just stored; drawContentPay draws the "off" switch icon for 0 and the "on"
     * icon for any other value.
     */
    public int setAutoPaid(int paid) {
        mAutoPaid = paid;
        return mAutoPaid;
    }

    /**
     * Takes effect only for chapters paginated after the call, because the ad page is added inside
     * loadPages.
     */
    public void setChapterAdSuc(boolean bul) {
        mChapterAdSuc = bul;
    }

    /**
     * 0为未开启，1为已开启
     */
    public int getIsLimit() {
        return mLimit;
    }

    public void setIsLimit(int limit) {
        mLimit = limit;
    }

    /**
     * Stored only to be forwarded to the end-of-book screen.
     */
    public void setIsFinish(int finish) {
        this.mFinish = finish;
    }

    /**
     * drawAd uses both values; an ad page with no bitmap draws nothing of its own apart from
     * showing the ad frame.
     */
    public void setAd(String title, Bitmap bitmap) {
        mTitle = title;
        mAdBitmap = bitmap;
    }

    /**
     * Hidden on every finished text page and shown on an ad page, so the frame appears only while
     * an ad page is drawn.
     */
    public void setBitmapView(FrameLayout flAdChapter) {
        mFlAdChapter = flAdChapter;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //公共方法类
    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 保存阅读记录
     */
    public void saveRecord() {
        // Before openChapter there is no current page to record, so nothing is written.
        if (!isBookOpen) return;
        // 修改记录
        mBookRecord.setBookId(mBookId + "");
        mBookRecord.setChapter(mCurChapterPos);
        mBookRecord.setPagePos(mCurPage.position);

        //存储到数据库。
        DaoDbHelper.getInstance().getSession()
                .getBookRecordBeanDao()
                .insertOrReplace(mBookRecord);
    }

    /**
     * Call before openChapter: it sets the catalogue and the saved chapter position that
     * openChapter paginates.
     */
    public void openBook(List<ChapterBean.ChapterListBean> chapterList, int bookID) {
        mChapterList = chapterList;
        mBookId = bookID;

        // greenDAO's unique() gives null when this book has no record yet, and a new blank record
        // is then used.
        mBookRecord = DaoDbHelper.getInstance().getSession()
                .getBookRecordBeanDao()
                .queryBuilder()
                .where(BookRecordBeanDao.Properties.BookId.eq(mBookId + ""))
                .unique();
        if (mBookRecord == null) {
            mBookRecord = new BookRecordBean();
        }

        //初始化章节记录
        mCurChapterPos = mBookRecord.getChapter();//默认为0
        // Equal values tell pageCancel that no chapter change is pending.
        mLastChapter = mCurChapterPos;
    }

    /**
     * 打开当前章节
     */
    public void openChapter() {
        //通过pos,获取文章
        mCurPageList = loadPageList(mCurChapterPos);
        //这里加载完毕，改为完成状态。
        mStatus = STATUS_FINISH;

        // A null page list means the chapter is not available yet; it shows as loading.
        if (mCurPageList == null) {
            mStatus = STATUS_LOADING;
            // 绘制界面。
            mPageView.drawCurPage(false);
            return;
        }

        // The first opening restores the saved page, clamped to the chapter: a saved page 15 in a
        // 10-page chapter becomes position 9. Later calls, after a chapter skip, start at page 0.
        if (isBookOpen) {
            mCurPage = getCurPage(0);
        } else {
            isBookOpen = true;
            //判断是否超出最后一页
            int position = mBookRecord.getPagePos() >= mCurPageList.size() ? mCurPageList.size() - 1 : mBookRecord.getPagePos();
            //获取指定位置的章节
            mCurPage = getCurPage(position);
            // Lets a turn cancelled before any successful turn fall back to this page.
            mCancelPage = mCurPage;
            // Only the first opening reports the chapter here; later openings were reported by the
            // call that changed the chapter.
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mCurChapterPos);
            }
        }
        // 绘制界面。
        mPageView.drawCurPage(false);
    }

    /**
     * 章节加载失败
     */
    public void chapterError() {
        // The error tip is drawn now; the next turn attempt passes through checkStatus, which
        // switches to loading.
        mStatus = STATUS_ERROR;
        mPageView.drawCurPage(false);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //绘制图像的核心
    ////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 将文字加载进book段落（自动计算行数）
     */
    List<TxtPage> loadPages(ChapterBean.ChapterListBean chapter, BufferedReader br) {
        //生成的页面
        List<TxtPage> pages = new ArrayList<>();
        //存储每一行的文字
        List<String> lines = new ArrayList<>();
        // 剩余可用高度
        int rHeight = mVisibleHeight;
        //title的行数
        int titleLines = 0;
        //是否是标题
        boolean isTitle = true;
        //一页的第一段落，提取标题
        String paragraph = chapter.getTitle();
        // Pagination keeps rHeight, the height left on the page under construction. The chapter
        // title goes first, then each paragraph read from the reader; a page is closed whenever
        // the next line no longer fits.
        try {
            // A null reader skips the loop entirely, and the block after it still emits one page
            // with no lines.
            while (br != null) {

                // The first pass uses the chapter title instead of reading a line; isTitle turns
                // false at the end of that pass.
                if (!isTitle) {
                    // 读取一段文字
                    paragraph = br.readLine();
                    // 返回null时，说明文字读完了
                    if (paragraph == null) break;
                }

                //内容需要首行缩进处理（将全角空格等同于半角空格）
                if (!isTitle) {
                    // Every whitespace character, including the ideographic space, is removed
                    // anywhere in the paragraph, not just at its ends, and blank paragraphs are
                    // skipped.
                    paragraph = paragraph.replaceAll("[\\s\u3000]", "");
                    //判断是否为空段落
                    if (TextUtils.isEmpty(paragraph)) continue;
                    //首行缩进并转为全角
                    paragraph = StringUtils.halfToFull("  " + paragraph + "\n");
                } else {
                    // 设置 title 的顶部间距
                    rHeight -= mTitlePara;
                }

                // Each pass takes one screen line off the front of the paragraph and charges its
                // height before the text is measured.
                while (paragraph.length() > 0) {
                    //减去当前行的高度
                    if (isTitle) {
                        rHeight -= mTitlePaint.getTextSize();
                    } else {
                        rHeight -= mTextPaint.getTextSize();
                    }
                    // The line does not fit: the lines collected so far become a page, the height
                    // resets, and continue retries the same remaining text on the fresh page,
                    // charging the line height again there.
                    if (rHeight < 0) {
                        //形成一页
                        TxtPage page = new TxtPage();
                        page.position = pages.size();
                        page.title = chapter.getTitle();
                        // The list is copied because lines is cleared and reused for the next
                        // page.
                        page.lines = new ArrayList<>(lines);
                        page.titleLines = titleLines;
                        page.isAd = false;
                        pages.add(page);

                        //重置
                        lines.clear();
                        rHeight = mVisibleHeight;
                        titleLines = 0;
                        continue;
                    }

                    //分离出一行能显示的文字
                    int wordCount;
                    String subStr;
                    if (isTitle) {
                        // breakText returns how many leading characters fit within the visible
                        // width, so that prefix becomes the line.
                        wordCount = mTitlePaint.breakText(paragraph, true,
                                mVisibleWidth, null);
                        subStr = paragraph.substring(0, wordCount);
                    } else {
                        wordCount = mTextPaint.breakText(paragraph, true,
                                mVisibleWidth, null);
                        subStr = paragraph.substring(0,wordCount);
                    }

                    // A line holding only the newline is not stored and gets no line gap, although
                    // its text height was already taken above.
                    if (!subStr.equals("\n")) {
                        lines.add(subStr);
                        if (isTitle) {
                            titleLines++;
                            rHeight -= mTitleInterval;
                        } else {
                            rHeight -= mTextInterval;
                        }
                    }
                    // The rest of the paragraph is kept for the next line; the loop ends when
                    // nothing remains.
                    paragraph = paragraph.substring(wordCount);
                }

                // The paragraph gap replaces the last line's gap. With a 26 px line gap and a 42
                // px paragraph gap, 16 more pixels are taken; drawContent mirrors this for lines
                // ending in a newline.
                if (!isTitle && lines.size() != 0) {
                    //增加段落的间距
                    rHeight = rHeight - mTextPara + mTextInterval;
                }

                // The title is followed by a full title gap in place of its last line gap,
                // matching the extra spacing drawContent adds after the last title line.
                if (isTitle) {
                    //增加标题的行间距
                    rHeight = rHeight - mTitlePara + mTitleInterval;
                    isTitle = false;
                }
            }

            // Leftover lines form the final page. With a null reader this is a page with no lines,
            // which drawContent shows as the purchase prompt when the chapter has a content bean,
            // or as loading when it does not.
            if (br == null || lines.size() != 0) {
                //创建一页
                TxtPage page = new TxtPage();
                page.position = pages.size();
                page.title = chapter.getTitle();
                page.lines = new ArrayList<>(lines);
                page.titleLines = titleLines;
                page.isAd = false;
                pages.add(page);
                lines.clear();
            }
            //开启限制且小广告可用时追加广告页
            if (mLimit == 1&&mChapterAdSuc) {
                //形成广告页面
                TxtPage page1 = new TxtPage();
                // The ad page has no text lines, comes last in the list, and is flagged isAd so
                // drawContent draws the ad instead of text.
                page1.title = chapter.getTitle();
                page1.lines = new ArrayList<>(lines);
                page1.titleLines = titleLines;
                page1.position = pages.size();
                page1.isAd = true;
                pages.add(page1);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed whether pagination finished or failed; after an IOException the
            // pages built so far are returned.
            IOUtils.closeQuietly(br);
        }

        return pages;
    }

    /**
     * 绘制页面
     *
     * @param bitmap
     * @param isUpdate 如果为真，表示仅更新时间和电池信息
     */
    void onDraw(Bitmap bitmap, boolean isUpdate) {
        // 先绘制背景
        drawBackground(mPageView.getBgBitmap(), isUpdate);
        // The background bitmap is always redrawn; the text bitmap only on a full draw, so clock
        // and battery updates leave the text untouched.
        if (!isUpdate) {
            // 绘制文字
            drawContent(bitmap);
        }
        //更新绘制
        mPageView.invalidate();
    }

    /**
     * 绘制背景
     */
    void drawBackground(Bitmap bitmap, boolean isUpdate) {
        // A full draw paints the background, the header and the page counter. An update only
        // erases the bottom-right strip that holds the battery and clock. Both paths then redraw
        // the battery and time.
        Canvas canvas = new Canvas(bitmap);
        if (!isUpdate) {
            //绘制背景
            canvas.drawColor(mPageBg);
            //绘制提示
            float tipY;
            // A notch moves the header to 50 dp from the top instead of 30 dp, in step with the
            // lower text start in drawContent.
            if (mIsNotch) {
                tipY = SizeUtils.dp2px(50);
            } else {
                tipY = SizeUtils.dp2px(30);
            }
            // Before pages exist, the header falls back to the catalogue title of the current
            // position; with no catalogue it is left blank.
            if (mStatus != STATUS_FINISH) {
                //绘制字
                if (mChapterList != null&&mChapterList.size()!=0) {
                    canvas.drawText(mChapterList.get(mCurChapterPos).getTitle(), mMarginWidth , tipY, mTipPaint);
                }
            } else {
                //绘制字
                canvas.drawText(mCurPage.title, mMarginWidth, tipY, mTipPaint);
            }

            //左下角的页码
            if (mStatus == STATUS_FINISH) {
                // The counter is 1-based, so position 0 of 12 shows "1/12"; a redrawn ad page, already
                // removed from the list, counts as the last page.
                String ye = Math.min(mCurPage.position + 1, mCurPageList.size()) + "/" + mCurPageList.size();
                // The baseline is centred in the bottom margin and lifted 10 dp. With a 1920 px
                // height, a 120 px margin, a 36 px tip size and a density of 3, it is 1920 - 42 -
                // 30 = 1848.
                float pageNumY = mDisplayHeight - (mMarginHeight - mTipPaint.getTextSize()) / 2 - SizeUtils.dp2px(10);
                canvas.drawText(ye, mMarginWidth, pageNumY, mTipPaint);
            }
        } else {
            //擦除区域
            mBgPaint.setColor(mPageBg);
            // Covers the right half of the bottom margin, from 2 dp below its top edge, which is
            // where the clock and battery are drawn.
            canvas.drawRect(mDisplayWidth / 2, mDisplayHeight - mMarginHeight + SizeUtils.dp2px(2),
                    mDisplayWidth, mDisplayHeight,
                    mBgPaint);
        }

        //底部的宽高

        int visibleRight = mDisplayWidth - mMarginWidth;
        int visibleBottom = mDisplayHeight - SizeUtils.dp2px(13);

        //绘制底部电量
        int outFrameWidth = (int) mTipPaint.measureText("xxx");
        int outFrameHeight = (int) mTipPaint.getTextSize();

        int polarHeight = SizeUtils.dp2px(6);
        int polarWidth = SizeUtils.dp2px(2);
        int polarLeft = visibleRight - polarWidth;
        // The positive terminal is 2 dp wide at the right edge, and its top is placed half the
        // frame height plus half its own height above the bottom line.
        int polarTop = visibleBottom - (outFrameHeight + polarHeight) / 2;

        //绘制电池头部
        Rect polar = new Rect(polarLeft, polarTop, visibleRight, polarTop + polarHeight - SizeUtils.dp2px(2));
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(polar, mBatteryPaint);

        //绘制电池外框
        int outFrameLeft = polarLeft - outFrameWidth;
        int outFrameTop = visibleBottom - outFrameHeight;
        int outFrameBottom = visibleBottom - SizeUtils.dp2px(2);
        Rect outFrame = new Rect(outFrameLeft, outFrameTop, polarLeft, outFrameBottom);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(1);
        canvas.drawRect(outFrame, mBatteryPaint);
        //绘制电池内芯
        float innerWidth = (outFrame.width() - 2 - 1) * (mBatteryLevel / 100f);
        RectF innerRect = new RectF(outFrameLeft + 1 + 1, outFrameTop + 1 + 1,
                outFrameLeft + 1 + 1 + innerWidth,
                outFrameBottom - 1 - 1);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(innerRect, mBatteryPaint);

        //绘制文字时间
        float y = mDisplayHeight - mTipPaint.getFontMetrics().bottom - SizeUtils.dp2px(13);
        String time = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
        canvas.drawText(time, outFrameLeft - mTipPaint.measureText(time) - SizeUtils.dp2px(4), y, mTipPaint);

    }

    /**
     * 绘制正文
     */
    @SuppressLint("NewApi")
    void drawContent(Bitmap bitmap) {

        // The status may be changed here before the switch below, so a finished page with no lines
        // and no content bean shows the loading tip; an error stays an error.
        Canvas canvas = new Canvas(bitmap);
        if (mStatus == STATUS_FINISH && mCurPage != null && (mCurPage.lines == null || mCurPage.lines.size() == 0)) {
            if (mBookContentList.get(mChapterList.get(mCurChapterPos).getId()) == null) {
                mStatus = STATUS_LOADING;
            }

        }
        // Every status other than finished draws only a centred message; a status without a
        // message draws an empty string.
        if (mStatus != STATUS_FINISH) {
            //绘制字体
            String tip = "";
            switch (mStatus) {
                case STATUS_LOADING:
                    tip = "正在拼命加载中...";//以下都是错误信息
                    break;
                case STATUS_ERROR:
                    tip = "加载失败(点击边缘重试)";
                    break;
                case STATUS_EMPTY:
                    tip = "文章内容为空";
                    break;
            }

            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // The top metric is negative, so this height is negative and pivotY lands below the
            // centre: with a top of -40 and a bottom of 10, pivotY is H/2 + 25.
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float textWidth = mTextPaint.measureText(tip);
            float pivotX = (mDisplayWidth - textWidth) / 2;
            float pivotY = (mDisplayHeight - textHeight) / 2;
            canvas.drawText(tip, pivotX, pivotY, mTextPaint);
        } else {
            // The ad frame is hidden on each finished draw and shown again only in the ad branch
            // below.
            if (mFlAdChapter != null) {
                //隐藏广告位
                mFlAdChapter.setVisibility(View.GONE);
            }
            //对于广告特殊处理
            if (mCurPage.isAd == true) {//展示广告
                // Drawing the ad page removes it from the list, so the ad shows once and the page
                // count drops by one; a redraw of the ad page removes nothing more.
                mCurPageList.remove(mCurPage);//长期偏移position问题
                // Without an ad bitmap the ad page draws nothing, so its anchor rectangles stay as
                // they were before.
                if (mAdBitmap != null) {//有广告图时绘制
                    drawAd(canvas);
                }
                if (mFlAdChapter != null) {
                    mFlAdChapter.setVisibility(View.VISIBLE);
                }
                return;
            }

            //清除广告锚点
            bitMapAdRectF = null;
            bitAdPayRectF = null;
            bitAdVideoRectF = null;
            float y;
            // With a notch the text starts 20 dp lower, matching the lower header.
            if (mIsNotch) {
                y = mMarginHeight + SizeUtils.dp2px(20);
            } else {
                y = mMarginHeight;
            }
            // Vertical advance per drawn line. With 32 px text, a 26 px line gap and a 42 px
            // paragraph gap, an ordinary line advances 58 px and a paragraph end 74 px.
            int fontHeight = mTextInterval + (int) mTextPaint.getTextSize();
            int paraHeight = mTextPara + (int) mTextPaint.getTextSize();
            int titleHeight = mTitleInterval + (int) mTitlePaint.getTextSize();
            int tiptitleHeight = mTitlePara + (int) mTextPaint.getTextSize();
            //判断是否是未支付
            if (mCurPage.lines == null || mCurPage.lines.size() == 0) {//内容为空，考虑未付费加载中付费
                drawContentPay(canvas);
                return;
            }

            // The purchase prompt's anchors are cleared only after the empty-page check, so they
            // survive while that prompt is on screen.
            rechargeRectF = null;
            subRectF = null;
            //绘制标题
            for (int i = 0; i < mCurPage.titleLines; ++i) {
                String str = mCurPage.lines.get(i);
                //每一段换行的时候
                if (i == 0) {
                    y += mTitlePara;
                }

                canvas.drawText(str, (int) (mDisplayWidth - mTitlePaint.measureText(str)) / 2, y, mTitlePaint);

                //设置段落间的小空格
                if (i == mCurPage.titleLines - 1) {
                    y += tiptitleHeight;
                } else {
                    y += titleHeight;
                }
            }
            //设置内容与标题的间隔空格
            if (mIsNotch) {
                if (y == mMarginHeight + SizeUtils.dp2px(20)) {
                    //没有执行任何title
                    y += mTitlePara;
                }
            } else {
                if (y == mMarginHeight ) {
                    //没有执行任何title
                    y += mTitlePara;
                }
            }
            //绘制正文
            for (int i = mCurPage.titleLines; i < mCurPage.lines.size(); ++i) {
                String str = mCurPage.lines.get(i);
                canvas.drawText(str, mMarginWidth, y, mTextPaint);
                if (str.endsWith("\n")) {
                    y += paraHeight;
                } else {
                    y += fontHeight;
                }
            }
        }
    }

    private void drawAd(Canvas canvas) {

        // The block is the bitmap plus sp2px(36). The promotional line is placed so the block and
        // 200 dp below it are centred: screen 1920, bitmap 400, 108 and 600 px give (1920 - 508 -
        // 600) / 2 = 406.
        int adh = mAdBitmap.getHeight() + SizeUtils.sp2px(126 - 90);
        int adhScreen = ScreenUtils.getScreenHeight();
        int positon = (adhScreen - adh - SizeUtils.dp2px(200)) / 2;
        //推广
        mPayPaint.setColor(Color.parseColor("#9a9a9a"));
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));
        String str = "广告用于支付作者稿费";
        canvas.drawText(str, (ScreenUtils.getScreenWidth() - (int) mPayPaint.measureText(str)) / 2, positon, mPayPaint);

        //原标题
        mPayPaint.setColor(mTextColor);
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));
        positon += SizeUtils.dp2px(40);
        float adTop = positon;
        canvas.drawText(mTitle, SizeUtils.dp2px(15), positon, mPayPaint);
        //图
        positon += SizeUtils.dp2px(10);
        canvas.drawBitmap(mAdBitmap, SizeUtils.dp2px(15), positon, mTextPaint);
        //手机广告
        positon += mAdBitmap.getHeight() + SizeUtils.dp2px(15);
        mPayPaint.setColor(ContextCompat.getColor(mContext,R.color.black_66));
        mPayPaint.setTextSize(SizeUtils.sp2px(12));
        canvas.drawText("手机广告", SizeUtils.dp2px(22), positon, mPayPaint);
        // The ad tap area spans the full width, from the caption's baseline down to the label's
        // baseline.
        bitMapAdRectF = new RectF(0, adTop, ScreenUtils.getScreenWidth() , positon);

        //会员
        Bitmap bitmap2 = decodeBitmapFromRes(mContext, R.mipmap.read_ad_vip);
        int vipW = (ScreenUtils.getScreenWidth() - bitmap2.getWidth()) / 2;
        canvas.drawBitmap(bitmap2, vipW, positon + SizeUtils.dp2px(30), mTextPaint);
        bitAdPayRectF = new RectF(vipW, positon + SizeUtils.dp2px(30), vipW + bitmap2.getWidth(), positon + SizeUtils.dp2px(30) + bitmap2.getHeight());
        bitmap2.recycle();
        //免费广告
        int ad_show3 = SPUtils.getInstance().getInt("read_three_show1", 0);
        if (ad_show3 < 3) {
            mPayPaint.setColor(ContextCompat.getColor(mContext, R.color.blue_88));
            mPayPaint.setTextSize(SizeUtils.sp2px(16));
            String str3 = "点击免" + Constant.INFO_READTIME + "分钟广告 >";
            float str3X = (ScreenUtils.getScreenWidth() - mPayPaint.measureText(str3))/2 ;
            canvas.drawText(str3, str3X, mDisplayHeight - SizeUtils.dp2px(50), mPayPaint);
            bitAdVideoRectF = new RectF(str3X - SizeUtils.dp2px(50), mDisplayHeight - SizeUtils.dp2px(80), str3X +mPayPaint.measureText(str3)+ SizeUtils.dp2px(50), mDisplayHeight - SizeUtils.dp2px(25));
        }

    }

    private void drawContentPay(Canvas canvas) {
        // Nothing is drawn without the chapter's content bean; drawContent has already turned that
        // case into loading on a full draw.
        BookContentBean.ChapterInfoBean bean = mBookContentList.get(mChapterList.get(mCurChapterPos).getId());
        if (bean == null) return;
        //标题
        String str1 = mCurPage.title;
        // The title sits at a fixed 80 dp, the message at 170 dp, and each later element is offset
        // from the one above it.
        canvas.drawText(str1, (int) (mDisplayWidth - mTitlePaint.measureText(str1)) / 2, SizeUtils.dp2px(80), mTitlePaint);

        //请支付后阅读
        mPayPaint.setColor(mTextColor);
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));
        int positon = SizeUtils.dp2px(170);
        String str = "需要购买后阅读哦～";
        canvas.drawText(str, (int) (ScreenUtils.getScreenWidth() - mPayPaint.measureText(str)) / 2, positon, mPayPaint);

        //价格和余额
        mPayPaint.setColor(mTextColor);
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));

        String str2 = "价格：" + bean.getNeed_buy().getPrice() + "阅读币" + "   " + "余额：" + bean.getNeed_buy().getUser_balance() + "阅读币";
        positon += SizeUtils.dp2px(30);
        canvas.drawText(str2, (int) (ScreenUtils.getScreenWidth() - mPayPaint.measureText(str2)) / 2, positon, mPayPaint);

        //阅券
        if (bean.getNeed_buy().getTickets().size() > 0) {
            if (bean.getNeed_buy().getTickets().get(0).getLeft_amount() >= bean.getNeed_buy().getPrice()) {
                mPayPaint.setColor(mTextColor);
                mPayPaint.setTypeface(Typeface.DEFAULT);
                mPayPaint.setTextSize(SizeUtils.sp2px(12));
                String tiketStr = bean.getNeed_buy().getTickets().get(0).getName() + "(余额：" + bean.getNeed_buy().getTickets().get(0).getLeft_amount() + ")";
                positon += SizeUtils.dp2px(32);
                int str4X = (int) (ScreenUtils.getScreenWidth() - mPayPaint.measureText(tiketStr)) / 2;
                canvas.drawText(tiketStr, str4X, positon, mPayPaint);
                //图标
                Bitmap bitmap3 = decodeBitmapFromRes(mContext, R.mipmap.read_sq_opt);
                canvas.drawBitmap(bitmap3, str4X - SizeUtils.dp2px(20), positon - SizeUtils.dp2px(12), mTextPaint);
                bitmap3.recycle();
            }
        }

        //充值
        mPayPaint.setColor(ContextCompat.getColor(mContext, R.color.blue_88));
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));
        positon = positon + SizeUtils.dp2px(100);
        // A 40 dp button inset 50 dp from both sides, 100 dp below the last text line; it is
        // filled with the accent colour before the label is drawn on it.
        rechargeRectF = new RectF(SizeUtils.dp2px(50), positon, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50), positon + SizeUtils.dp2px(40));
        canvas.drawRoundRect(rechargeRectF, 60, 60, mPayPaint);

        //购买判断
        if (bean.getNeed_buy().getTickets().size() > 0
                && bean.getNeed_buy().getTickets().get(0).getLeft_amount() >= bean.getNeed_buy().getPrice()
                || bean.getNeed_buy().getUser_balance() > bean.getNeed_buy().getPrice()) {
            chapterBtn = "购买本章";
        } else {
            chapterBtn = "立即充值";
        }
        mPayPaint.setColor(Color.WHITE);
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));
        // The label's baseline sits 26 dp into the 40 dp button.
        canvas.drawText(chapterBtn, (int) (ScreenUtils.getScreenWidth() - mPayPaint.measureText(chapterBtn)) / 2,
                SizeUtils.dp2px(40) + positon - SizeUtils.dp2px(14), mPayPaint);

        //开关
        mPayPaint.setColor(mTextColor);
        mPayPaint.setTypeface(Typeface.DEFAULT);
        mPayPaint.setTextSize(SizeUtils.sp2px(16));
        // The auto-buy line sits 80 dp below the button's top, with its switch icon 15 dp to the
        // left of the text.
        positon += SizeUtils.dp2px(80);
        String str6 = "自动购买下一章";
        canvas.drawText(str6, (int) (ScreenUtils.getScreenWidth() - mPayPaint.measureText(str6)) / 2, positon, mPayPaint);
        //开关
        Bitmap bitmap4 = null;
        if (mAutoPaid == 0) {
            bitmap4 = decodeBitmapFromRes(mContext, R.mipmap.read_dingyue);
        } else {
            bitmap4 = decodeBitmapFromRes(mContext, R.mipmap.read_dingyue_opt);
        }
        int bitmapX = (int) (ScreenUtils.getScreenWidth() - mPayPaint.measureText(str6)) / 2;
        canvas.drawBitmap(bitmap4, bitmapX - SizeUtils.dp2px(15), positon - SizeUtils.dp2px(12), mTextPaint);
        // The switch tap area runs from the icon's left edge to the end of the text, and from 20
        // dp above the baseline down to it.
        subRectF = new RectF(bitmapX - SizeUtils.dp2px(15), positon - SizeUtils.dp2px(20), bitmapX + mPayPaint.measureText(str6), positon);
        bitmap4.recycle();
    }

    //从资源解码图片
    public Bitmap decodeBitmapFromRes(Context cxt, int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 takes two bytes per pixel and has no alpha channel; the callers draw the result
        // once and recycle it.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        InputStream is = cxt.getResources().openRawResource(id);
        bitmap = BitmapFactory.decodeStream(is, null, opts);
        IOUtils.closeQuietly(is);
        return bitmap;
    }

    /**
     * 设置主要参数
     */
    void setDisplaySize(int w, int h) {
        // Called with the bitmap size. With a width of 1080 and 36 px margins the text is 1008 px
        // wide; with a height of 1920, 120 px margins and a density of 3 the text is 1920 - 240 -
        // 30 = 1650 px high without a notch.
        mDisplayWidth = w;
        mDisplayHeight = h;
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        if (mIsNotch) {
            mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - SizeUtils.dp2px(50);
        } else {
            mVisibleHeight = mDisplayHeight - mMarginHeight * 2 - SizeUtils.dp2px(10);
        }
        // 当完成章节的时候，重新初始化数据。
        if (mStatus == STATUS_FINISH) {
            // Pages depend on the display size, so a finished chapter is paginated again and the
            // old page index is kept, or the new last page when there are fewer pages.
            mCurPageList = loadPageList(mCurChapterPos);
            mCurPage = getCurPage(Math.min(mCurPage.position, mCurPageList.size() - 1));
        }
        // Always redrawn, so a new size shows even when the chapter is not finished.
        mPageView.drawCurPage(false);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //交互响应
    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 向前翻页
     */
    boolean prev() {
        //判断是否打开书籍
        if (!checkStatus()) return false;
        //获取上一页的记录
        TxtPage page = getPrevPage();
        //若为空，判断是否为第一页
        if (page == null) {
            //属于切换章节
            if (!prevChapter()) return false;
            //记录翻页前的页面
            mCancelPage = mCurPage;
            // The chapter has already been swapped, so this is the previous chapter's last page,
            // or the shown page when that chapter has no list yet.
            mCurPage = getPrevLastPage();

            mPageView.drawNextPage();

            return true;
        }

        //不为第一页的
        //将当前页赋值
        mCancelPage = mCurPage;//记录翻页前的页面
        // mCancelPage keeps the page being left so pageCancel can restore it.
        mCurPage = page;
        // A turn within the chapter, so pageCancel moves no chapter when it is let go.
        mLastChapter = mCurChapterPos;

        mPageView.drawNextPage();

        return true;
    }

    /**
     * 加载上一章的数据
     */
    boolean prevChapter() {
        //是否存在上一章
        if (mCurChapterPos - 1 < 0) {
            // Position 0 has no previous chapter: the reader gets a toast and the turn is refused.
            ToastUtils.showShort("已经没有上一章了");
            return false;
        } else {
            int preChapter = mCurChapterPos - 1;
            //当前章节作为下一章缓存
            mNextPageList = mCurPageList;

            // 有上一章缓存则直接使用
            if (mWeakPrePageList != null && mWeakPrePageList.get() != null) {
                // The weak cache is used once and dropped; if it was collected, the chapter is
                // paginated again.
                mCurPageList = mWeakPrePageList.get();
                mWeakPrePageList = null;
            } else {

                mCurPageList = loadPageList(preChapter);
            }

            // pageCancel compares these two positions to tell that this turn crossed into another
            // chapter.
            mLastChapter = mCurChapterPos;//记录mCurChapterPos的变化
            mCurChapterPos = preChapter;

            if (mCurPageList != null) {
                mStatus = STATUS_FINISH;
            } else {
                mStatus = STATUS_LOADING;
                // The shown page is set to position 0 while the chapter loads, and the loading
                // state is animated at once.
                mCurPage.position = 0;
                mPageView.drawNextPage();
            }

            // Reported whether the pages came from cache or not, so the listener can fetch a
            // chapter that is still missing.
            if (mPageChangeListener != null) {
                mPageChangeListener.onChapterChange(mCurChapterPos);
            }

            return true;
        }
    }

    //直接跳转上一章
    public int skipPreChapter() {
        // Returns the position unchanged before the book is open or at the first chapter; after a
        // successful jump it shows the chapter's first page, not its last.
        if (!isBookOpen) return mCurChapterPos;
        if (prevChapter()) {
            mCurPage = getCurPage(0);
            mPageView.refreshPage();
        }

        return mCurChapterPos;
    }


    //直接跳转下一章
    public int skipNextChapter() {
        if (!isBookOpen) return mCurChapterPos;

        if (nextChapter()) {
            //直接设置
            mCurPage = getCurPage(0);
            mPageView.refreshPage();
        }

        return mCurChapterPos;
    }

    /**
     * 向后翻页
     */
    boolean next() {
        // Loading or error status blocks the turn, and an error is switched to loading by
        // checkStatus.
        if (!checkStatus()) return false;
        //找到当前页码的下一页的Page
        TxtPage page = getNextPage();
        //如果为空，判断是否还有下一章节
        if (page == null) {
            // 切换到下一章
            if (nextChapter()) {
                // Crossing into the next chapter lands on its first page; getCurPage keeps the
                // shown page when that chapter has no list yet.
                mCancelPage = mCurPage;
                mCurPage = getCurPage(0);
                mPageView.drawNextPage();

                return true;
            } else return false;
        }

        mCancelPage = mCurPage;
        mCurPage = page;
        // A turn inside the chapter sets both positions equal, so pageCancel only restores the
        // page.
        mLastChapter = mCurChapterPos;
        mPageView.drawNextPage();

        return true;
    }

    /**
     * 加载下一章的数据
     *
     * @return 是否切换到下一章
     */
    boolean nextChapter() {
        // 是否下一章超出了目录
        if (mCurChapterPos + 1 >= mChapterList.size()) {
            // 如果没有下一章了，则跳转到结束页。
            if (ActivityUtils.getTopActivity().getClass() != LastReadActivity.class) {//保证只打开一次
                // At the last chapter, the end-of-book screen is opened unless it is already the
                // top activity, and the turn is refused.
                Intent intent = new Intent(mContext, LastReadActivity.class);
                intent.putExtra("limit", mFinish);
                intent.putExtra("book_id", mBookId);
                intent.putExtra("book_name", mBookName);
                mContext.startActivity(intent);
            }
            return false;
        }

        // 存储当前cur数据到上一章缓存
        if (mCurPageList != null) {
            //复制一份当前的列表
            mWeakPrePageList = new WeakReference<>(new ArrayList<>(mCurPageList));
        }
        // The chapter being left was copied into the weak previous-chapter cache above, so the
        // next list can replace mCurPageList without affecting it.
        int nextChapter = mCurChapterPos + 1;

        //有预加载的下一章则直接使用
        if (mNextPageList != null) {
            // The preloaded list object itself becomes current and the cache is emptied so it is
            // not used twice.
            mCurPageList = mNextPageList;//这里更换的是地址
            mNextPageList = null;
        } else {
            mCurPageList = loadPageList(nextChapter);//否则，生成新的地址
        }
        //记录上一章，与重新赋值章节id
        mLastChapter = mCurChapterPos;
        mCurChapterPos = nextChapter;

        if (mCurPageList != null) {
            mStatus = STATUS_FINISH;
        } else {
            mStatus = STATUS_LOADING;
            // While the chapter loads, the shown page is set to position 0 and the loading state
            // is animated.
            mCurPage.position = 0;
            mPageView.drawNextPage();
        }

        if (mPageChangeListener != null) {
            mPageChangeListener.onChapterChange(mCurChapterPos);
        }
        return true;
    }

    /**
     * 翻页取消时，恢复到翻页前的页面
     */
    void pageCancel() {
        // A forward turn that crossed into a new chapter lands on page 0 with the chapter larger
        // than mLastChapter, so prevChapter undoes it. For example, leaving chapter 3's last page
        // gives 4 > 3 on page 0. A backward crossing lands on the last page, or on a missing list,
        // with the chapter smaller, so nextChapter undoes it.
        if (mCurPage.position == 0 && mCurChapterPos > mLastChapter) {
            // 加载到上一章取消了
            prevChapter();
        } else if (mCurPageList == null || ((mCurPage.position == mCurPageList.size() - 1)
                && (mCurChapterPos < mLastChapter))) {
            // 加载到下一章取消了
            nextChapter();
        }

        // Runs after any chapter rollback, so the reader sees the exact page shown before the
        // turn.
        mCurPage = mCancelPage;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //其他与类
    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取指定位置的页面
     */
    TxtPage getCurPage(int pos) {
        // Listeners hear about every page lookup; pos must be within mCurPageList, or get throws.
        // A chapter not loaded yet has no list, and the page shown stays until it loads.
        if (mPageChangeListener != null && mCurPageList != null) {//通知页码变化
            mPageChangeListener.onPageChange(pos, mCurPageList.size());
        }
        if (mCurPageList == null) return mCurPage;
        // Throws for a position outside the list, so callers clamp first, as openChapter and
        // setDisplaySize do.
        return mCurPageList.get(pos);
    }

    /**
     * 获取上一页
     */
    private TxtPage getPrevPage() {
        // Returns null at position 0, which tells prev to cross into the previous chapter.
        int pos = mCurPage.position - 1;
        //返回空，表示跳转上一章。
        if (pos < 0) {
            return null;
        }

        if (mPageChangeListener != null && mCurPageList != null) {
            mPageChangeListener.onPageChange(pos, mCurPageList.size());
        }
        return mCurPageList.get(pos);
    }

    /**
     * 获取下一页
     */
    private TxtPage getNextPage() {

        // With no shown page a blank page is returned, so next treats the turn as one within the
        // chapter.
        if (mCurPage == null) {
            return new TxtPage();
        } else {
            int pos = mCurPage.position + 1;
            //如果超出最后一页，返回空
            if (pos >= mCurPageList.size()) {
                return null;
            }

            if (mPageChangeListener != null && mCurPageList != null) {
                mPageChangeListener.onPageChange(pos, mCurPageList.size());
            }
            return mCurPageList.get(pos);
        }
    }

    //获取章节最后一页
    private TxtPage getPrevLastPage() {
        // With the chapter not loaded, the shown page stays until openChapter replaces it.
        if (mCurPageList == null) return mCurPage;
        int pos = mCurPageList.size() - 1;
        return mCurPageList.get(pos);
    }

    private boolean checkStatus() {
        // Loading refuses the turn with a toast. An error refuses it too, but also switches to
        // loading and redraws, so a tap on the error screen shows the loading tip. Finished and
        // empty chapters allow the turn.
        if (mStatus == STATUS_LOADING) {
            ToastUtils.showShort("正在加载中,请稍等!");
            return false;
        }

        if (mStatus == STATUS_ERROR) {
            mStatus = STATUS_LOADING;
            //重新绘制加载中
            mPageView.drawCurPage(false);
            return false;
        }
        return true;
    }


    /**
     * onChapterChange comes from skipToChapter, the first openChapter, prevChapter and
     * nextChapter; onPageChange comes from each page lookup in getCurPage, getPrevPage and
     * getNextPage, with the page count.
     */
    public interface OnPageChangeListener {
        void onChapterChange(int pos);

        void onLoadChapter(List<ChapterBean.ChapterListBean> chapters, int pos);

        void onPageChange(int pos, int size);
    }

    /**
     * Used only as the "book_name" extra when the end-of-book screen opens.
     */
    public void setBookName(String bookName) {
        this.mBookName = bookName;
    }

    //分页
    @Nullable
    protected abstract List<TxtPage> loadPageList(int pos);


}
