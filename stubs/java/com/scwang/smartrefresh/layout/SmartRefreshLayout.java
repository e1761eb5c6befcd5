/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small working replacement written from
 * the app's calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts the content declared inside it. Dragging down past TRIGGER_DP while the content is at its top calls the
 * refresh listener; dragging up past it while the content is at its end, or scrolling a list to its end, calls
 * the load-more listener. Each stays busy until its finish call; finishLoadMoreWithNoMoreData stops load-more
 * until the next finishRefresh or setNoMoreData(false). No header or footer is drawn: the content only follows the
 * finger.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 80;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDrag;
    private RecyclerView mWatchedList;
    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    private boolean canRefresh() {
        return mRefreshListener != null && !mRefreshing && !mLoading;
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && !mLoading && !mRefreshing && !mNoMoreData;
    }

    private void startRefresh() {
        if (canRefresh()) {
            mRefreshing = true;
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            mLoading = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list may be swapped (e.g. wrapped by LoadSir) after inflation, so it is looked up again.
        View target = scrollTarget();
        if (target != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mEndListener);
            }
            mWatchedList = target instanceof RecyclerView ? (RecyclerView) target : null;
            if (mWatchedList != null) {
                mWatchedList.addOnScrollListener(mEndListener);
            }
        }
    }

    /**
     * Watches every touch before the content does (so a list that asks its parents not to intercept cannot
     * hide a pull). Once a pull starts the content gets a CANCEL and the rest of the gesture stays here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                super.dispatchTouchEvent(ev);
                // Claimed even when no child takes it, so the moves that follow come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) {
                    mDrag = dragDirection(dy);
                    if (mDrag != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDrag != 0) {
                    moveContent(mDrag > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0) {
                    moveContent(0);
                    int drag = mDrag;
                    mDrag = 0;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (drag > 0 && dy >= mTriggerDistance) {
                            startRefresh();
                        } else if (drag < 0 && -dy >= mTriggerDistance) {
                            startLoadMore();
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Which pull a finger move of dy starts, given the content's scroll position. */
    private int dragDirection(float dy) {
        if (dy > mTouchSlop && canRefresh() && !scrollTarget().canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && canLoadMore() && !scrollTarget().canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void moveContent(float offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    /** The first scrolling view inside the content, else the content itself. */
    private View scrollTarget() {
        View found = findScrolling(this);
        if (found != null) {
            return found;
        }
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    private static View findScrolling(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScrollingView || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrolling((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
