package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds one content view (a list) between a header that appears when the content is pulled down
 * (refresh) and a footer that appears when it is pulled up at its end (load more). The drag is run
 * by a ViewDragHelper with PullToRefreshDragCallback, which moves the content and sets the state.
 */
public class PullToRefreshView extends FrameLayout {

    public enum State {
        IDLE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, PULL_TO_LOAD, LOADING
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The spinner row shown above the content while it is pulled down. */
    static final class HeaderView extends FrameLayout {
        private final ProgressBar progressBar;

        HeaderView(Context context) {
            super(context);
            progressBar = new ProgressBar(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(progressBar, params);
            progressBar.setIndeterminate(false);
        }

        void startRefreshAnimation() {
            progressBar.setIndeterminate(true);
        }

        void stopRefreshAnimation() {
            progressBar.setIndeterminate(false);
        }
    }

    View contentView;
    final HeaderView headerView;
    final LoadMoreView footerView;
    final ViewDragHelper dragHelper;
    State state = State.IDLE;
    boolean refreshEnabled = true;
    boolean loadMoreEnabled = true;
    int refreshOffset;
    int refreshThreshold;
    int loadOffset;
    int maxDragDistance;
    int currentTop;
    private OnRefreshListener listener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        refreshOffset = (int) (64 * density);
        refreshThreshold = (int) (72 * density);
        loadOffset = (int) (56 * density);
        maxDragDistance = (int) (160 * density);
        headerView = new HeaderView(context);
        footerView = new LoadMoreView(context);
        super.addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, refreshOffset));
        super.addView(footerView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, loadOffset));
        dragHelper = ViewDragHelper.create(this, 1.0f, new PullToRefreshDragCallback(this));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The first view added from outside becomes the content.
        if (contentView == null && child != headerView && child != footerView) {
            contentView = child;
        }
        super.addView(child, index, params);
    }

    public void setContentView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        footerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public boolean isLoading() {
        return state == State.LOADING;
    }

    /** Ends a refresh or a load: the content returns to its rest position. */
    public void finishRefresh() {
        setState(State.IDLE);
    }

    public void finishLoadMore() {
        setState(State.IDLE);
    }

    /** True when the content is at its top, so a downward pull means refresh. */
    boolean canChildScroll(View view) {
        return view != null && !view.canScrollVertically(-1);
    }

    /** True when the content is at its end, so an upward pull means load more. */
    boolean canChildScrollForLoad(View view) {
        return view != null && !view.canScrollVertically(1);
    }

    void setState(State newState) {
        if (state == newState) {
            return;
        }
        State old = state;
        state = newState;
        if (newState == State.IDLE) {
            headerView.stopRefreshAnimation();
            footerView.setLoading(false);
            animateToRefreshOffset(0);
        } else if (newState == State.REFRESHING) {
            headerView.startRefreshAnimation();
            animateToRefreshOffset(refreshOffset);
            if (listener != null && old != State.REFRESHING) {
                listener.onRefresh();
            }
        } else if (newState == State.LOADING) {
            footerView.setLoading(true);
            animateToRefreshOffset(-loadOffset);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    /** Moves the content to top (0 = rest) and keeps header and footer attached to it. */
    void animateToRefreshOffset(int top) {
        if (contentView == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(contentView, contentView.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            placeContent(top);
        }
    }

    private void placeContent(int top) {
        int dy = top - contentView.getTop();
        if (dy != 0) {
            contentView.offsetTopAndBottom(dy);
            headerView.offsetTopAndBottom(dy);
            if (top < 0 || footerView.getTop() < getHeight()) {
                footerView.offsetTopAndBottom(dy);
            }
        }
        currentTop = top;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (contentView != null) {
            contentView.layout(0, currentTop, width, currentTop + height);
        }
        headerView.layout(0, currentTop - refreshOffset, width, currentTop);
        int footerTop = Math.max(height + Math.min(currentTop, 0), height - loadOffset);
        footerView.layout(0, footerTop, width, footerTop + loadOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }
}
