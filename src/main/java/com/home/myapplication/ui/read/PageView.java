/*
 * A custom View that shows the pages NetPageLoader draws into a bitmap and turns them on taps and
 * horizontal drags. onSizeChanged allocates two screen-sized bitmaps: mNextBitmap holds the page
 * on display, and mCurBitmap holds a copy of the old page taken just before each turn, so a drag
 * can slide one over the other. The loader is created in getPageLoader and needs the view size.
 * Whichever comes second, the size or the loader, calls prepareDisplay. Taps reach the
 * TouchListener for menu, purchase, ad and subscribe areas before falling back to page turns.
 */
package com.home.myapplication.ui.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.home.myapplication.mode.bean.BookContentBean;

import java.util.HashMap;

/**
 * 阅读页面：显示 PageLoader 绘制的页面，点击或拖动翻页
 * 所有翻页模式都按直接换页显示（拖动时旧页跟随手指移开）
 */
public class PageView extends View {

    private int mViewWidth = 0;
    private int mViewHeight = 0;
    // 视图是否已有尺寸
    private boolean isPrepare = false;
    // 是否正在拖动翻页
    private boolean isRunning = false;
    private int mBgColor = Color.WHITE;

    // 当前显示的页面（PageLoader 画在这里）
    private Bitmap mNextBitmap;
    // 翻页前的页面（拖动时显示）
    private Bitmap mCurBitmap;

    // 点击中间区域弹出菜单
    private RectF mCenterRect;
    /**
     * Distance in pixels a finger must move before the touch counts as a drag rather than a tap.
     */
    private int mTouchSlop;
    private int mStartX;
    private int mStartY;
    private int mTouchX;
    /**
     * isMove: this gesture has passed the slop; canTouch: the listener let this gesture through;
     * isNext: drag direction, true when turning forward.
     */
    private boolean isMove = false;
    private boolean canTouch = true;
    private boolean isNext = false;

    private NetPageLoader mPageLoader;
    private TouchListener mTouchListener;

    /**
     * Only the constructor with attributes exists, so the view can be created from a layout.
     */
    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        // Middle three fifths of the width and middle third of the height. For 1080x1920 that is x
        // 216..864 and y 640..1280.
        mCenterRect = new RectF(w / 5, h / 3, w * 4 / 5, h * 2 / 3);
        // Each size change replaces both bitmaps with blank RGB_565 ones (two bytes per pixel, no
        // alpha), so pages drawn before must be drawn again.
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        // Set before prepareDisplay because openChapter checks isPrepare(); set later, the reopen
        // in prepareDisplay would return early.
        isPrepare = true;
        if (mPageLoader != null) {
            prepareDisplay();
        }
    }

    //设置显示区域，章节仍在加载中时打开当前章
    private void prepareDisplay() {
        mPageLoader.setDisplaySize(mViewWidth, mViewHeight);
        // Covers a chapter whose text arrived before the view had a size and that openChapter
        // therefore skipped.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.loadCurChapter();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        // Until onSizeChanged creates the bitmaps, only the background color is drawn.
        if (mNextBitmap == null) return;
        if (isRunning) {
            int dx = mTouchX - mStartX;
            if (isNext) {
                //新页在下，旧页向左移开
                canvas.drawBitmap(mNextBitmap, 0, 0, null);
                // The old page's offset is dx clamped to [-width, 0]. With width 1080, a drag from
                // 900 to 300 gives dx -600, so the old page sits at x -600. Dragging right of the
                // start keeps it at 0.
                canvas.drawBitmap(mCurBitmap, Math.max(Math.min(dx, 0), -mViewWidth), 0, null);
            } else {
                //旧页在下，新页从左边移入
                canvas.drawBitmap(mCurBitmap, 0, 0, null);
                // The new page starts one width to the left and follows the finger. With width
                // 1080 and dx 300 it sits at -780, and once dx reaches 1080 it fully covers the
                // view.
                canvas.drawBitmap(mNextBitmap, Math.max(Math.min(dx - mViewWidth, 0), -mViewWidth), 0, null);
            }
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All events are consumed but ignored until both the loader and the view size exist.
        if (mPageLoader == null || !isPrepare) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                mTouchX = x;
                isMove = false;
                // 返回 false 表示这次点击只是关闭了菜单
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) break;
                mTouchX = x;
                // The first move beyond the slop settles the gesture. A purely vertical drag sets
                // isMove without turning, so on release it is neither a tap nor a turn.
                if (!isMove && (Math.abs(x - mStartX) > mTouchSlop || Math.abs(y - mStartY) > mTouchSlop)) {
                    isMove = true;
                    // 水平拖动才翻页：左拖下一页，右拖上一页
                    if (Math.abs(x - mStartX) > mTouchSlop) {
                        isNext = x < mStartX;
                        // Stays false when the loader reports no turn, so nothing animates for the
                        // rest of the gesture.
                        isRunning = turnPage(isNext);
                    }
                }
                if (isRunning) invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canTouch) break;
                if (isMove) {
                    if (isRunning) {
                        isRunning = false;
                        // 手指退回（或取消）时恢复翻页前的页面
                        int dx = x - mStartX;
                        // Example with a slop of 24: a forward drag released at dx -10 is undone
                        // with pageCancel and the earlier page is redrawn. Released at dx -200,
                        // the turn stands.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL
                                || (isNext && dx > -mTouchSlop) || (!isNext && dx < mTouchSlop)) {
                            mPageLoader.pageCancel();
                            drawCurPage(false);
                        }
                        invalidate();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onClickPage(x, y);
                }
                break;
        }
        return true;
    }

    //点击：购买页和广告页的按钮，中间弹菜单，左边上一页，右边下一页
    private void onClickPage(int x, int y) {
        // Button areas are tested only on a finished page, in this order, and the first match
        // wins. A null rectangle never matches.
        if (mTouchListener != null && mPageLoader.getPageStatus() == PageLoader.STATUS_FINISH) {
            if (contains(mPageLoader.bitAdVideoRectF, x, y)) {
                mTouchListener.adVideoOnClick();
                return;
            }
            if (contains(mPageLoader.bitAdPayRectF, x, y)) {
                mTouchListener.expense();
                return;
            }
            if (contains(mPageLoader.bitMapAdRectF, x, y)) {
                mTouchListener.onClickAd();
                return;
            }
            if (contains(mPageLoader.rechargeRectF, x, y)) {
                mTouchListener.expense();
                return;
            }
            if (contains(mPageLoader.subRectF, x, y)) {
                mTouchListener.autoPaid();
                return;
            }
        }
        // A tap in the centre never turns the page, even with no listener set.
        if (mCenterRect.contains(x, y)) {
            if (mTouchListener != null) {
                mTouchListener.center();
            }
            return;
        }
        // Right half turns forward and left half turns back. With width 1080, x 540 counts as back
        // and x 541 as forward.
        turnPage(x > mViewWidth / 2);
        invalidate();
    }

    private boolean contains(RectF rectF, int x, int y) {
        return rectF != null && rectF.contains(x, y);
    }

    //翻页，返回是否翻页成功
    private boolean turnPage(boolean next) {
        // Read before next/prev, since the turn may change the status.
        boolean isError = mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR;
        //保存翻页前的页面
        new Canvas(mCurBitmap).drawBitmap(mNextBitmap, 0, 0, null);
        boolean turned = next ? mPageLoader.next() : mPageLoader.prev();
        // 加载失败时点击边缘重新加载
        if (isError && mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.loadCurChapter();
        }
        return turned;
    }

    /**
     * 绘制下一页（翻页后的页面）
     */
    public void drawNextPage() {
        // Ignored until the view has a size, since mNextBitmap doesn't exist before then.
        if (!isPrepare) return;
        mPageLoader.onDraw(mNextBitmap, false);
    }

    /**
     * 绘制当前页
     *
     * @param isUpdate 为真时只更新时间和电量
     */
    public void drawCurPage(boolean isUpdate) {
        if (!isPrepare) return;
        // Draws into the same bitmap as drawNextPage; only the isUpdate flag differs.
        mPageLoader.onDraw(mNextBitmap, isUpdate);
    }

    /**
     * 刷新当前页
     */
    public void refreshPage() {
        if (!isPrepare) return;
        // Clears isRunning so onDraw shows the single page instead of a half-finished drag.
        isRunning = false;
        mPageLoader.onDraw(mNextBitmap, false);
    }

    //背景与内容画在同一张图上
    public Bitmap getBgBitmap() {
        // The bitmap on display, so drawing into it changes what is shown.
        return mNextBitmap;
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setPageMode(int pageMode) {
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    /**
     * 获取页面加载器
     */
    public PageLoader getPageLoader(Context context, HashMap<Integer, BookContentBean.ChapterInfoBean> contentList) {
        // Created once. Later calls return that loader and ignore the new context and content map.
        if (mPageLoader != null) {
            return mPageLoader;
        }
        mPageLoader = new NetPageLoader(context, this, contentList);
        // 已经布局过时直接设置显示区域
        if (isPrepare) {
            prepareDisplay();
        }
        return mPageLoader;
    }

    /**
     * onTouch decides whether the gesture may go on. center handles the menu area, expense both
     * the pay and recharge areas, autoPaid the subscribe area, and adVideoOnClick and onClickAd
     * the two ad areas.
     */
    public interface TouchListener {
        boolean onTouch();

        void center();

        void expense();

        void adVideoOnClick();

        void autoPaid();

        void onClickAd();
    }
}
