package org.uma.loadmore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Watches a RecyclerView's scrolling and asks its listener for the next page once the last
 * visible row comes within a few rows of the end. One request at a time: after onLoadMore the
 * helper waits in STATE_LOADING until resetLoadState().
 */
public class LoadMoreHelper {

    public interface ILoadMoreListener {
        boolean isLoadMoreEnabled(LoadMoreHelper loadMoreHelper);

        void onLoadMore(LoadMoreHelper loadMoreHelper);

        void onLoadMoreStateChanged(LoadMoreHelper loadMoreHelper, int newState);
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;

    /** Layout types: 1 linear, 2 grid, 3 staggered grid. */
    public static final int LAYOUT_LINEAR = 1;
    public static final int LAYOUT_GRID = 2;
    public static final int LAYOUT_STAGGERED = 3;

    private final RecyclerView recyclerView;
    private final ILoadMoreListener listener;
    private int layoutType = LAYOUT_LINEAR;
    private int threshold = 2;
    private int state = STATE_IDLE;

    public LoadMoreHelper(RecyclerView recyclerView, ILoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getState() {
        return state;
    }

    public void resetLoadState() {
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            listener.onLoadMoreStateChanged(this, newState);
        }
    }

    /** Starts a load when the list is near its end, loading is allowed and none is running. */
    public void checkLoadMore() {
        if (state == STATE_LOADING || !listener.isLoadMoreEnabled(this)) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (findLastVisiblePosition() >= adapter.getItemCount() - 1 - threshold) {
            setState(STATE_LOADING);
            listener.onLoadMore(this);
        }
    }

    private int findLastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (layoutType == LAYOUT_STAGGERED && manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        return -1;
    }
}
