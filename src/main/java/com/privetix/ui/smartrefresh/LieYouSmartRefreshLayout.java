package com.privetix.ui.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;

/**
 * Pull-to-refresh container of the app's lists. Its scrolling child (a RecyclerView) reports the
 * drag it could not use, which a scrolling parent may take first: what is left, pulled down at the
 * top past the trigger distance, refreshes; pulled up at the end it loads more, until finishRefresh()/finishLoadMore()
 * finish and finishLoadMoreWithNoMoreData() tells that the end is reached.
 */
public class LieYouSmartRefreshLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    private int pulled;
    private final int triggerDistance;

    public LieYouSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public LieYouSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        setNestedScrollingEnabled(true);
    }

    /** Sets the load-more listener. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Sets the refresh listener. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /** Finishes the refresh. */
    public void finishRefresh() {
        refreshing = false;
    }

    /** Finishes loading more. */
    public void finishLoadMore() {
        loadingMore = false;
    }

    /** Finishes loading more with the end reached: pulling up loads no more until a refresh. */
    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    /** Refreshes at once, as a pull down does. */
    public void autoRefresh() {
        refreshing = true;
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (refreshing || loadingMore || noMoreData || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        // A scrolling parent (the home page's scroll view) takes the drag before this layout.
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        pulled = 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // What the scrolling parent takes moves this layout in the window by as much.
        int[] offset = new int[2];
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offset);
        pulled += dyUnconsumed + offset[1];
        // The content follows half of the pull, as feedback.
        target.setTranslationY(-pulled / 2f);
        if (pulled > 0) {
            loadMore();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        stopNestedScroll();
        target.setTranslationY(0);
        if (pulled <= -triggerDistance && !refreshing) {
            autoRefresh();
        }
        pulled = 0;
    }
}
