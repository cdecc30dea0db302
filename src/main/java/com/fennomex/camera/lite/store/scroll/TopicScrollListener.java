/*
 * RecyclerView scroll listener over a LinearLayoutManager. It requests more data when a downward
 * scroll reaches the end of the content, and turns large single scroll steps into up/down events.
 * While load-more is enabled, it also reports the bottom-most fully visible topic (1-based) and
 * the items-per-screen count to LoadMoreListener. handleScroll runs when scrolling settles to idle
 * and on onScrolled calls arriving while the recorded state is idle; only the latter path reports
 * items per screen. All listeners are optional and null-checked.
 */
package com.fennomex.camera.lite.store.scroll;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.store.adapter.SolidStoreTopicAdapter.SolidStoreTopicHolder;

import org.uma.utils.DisplayUtils;

public final class TopicScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Threshold of 15dp converted to pixels once at class initialization; it is compared against a
     * single scroll step, not a cumulative distance.
     */
    private static final int SCROLL_THRESHOLD = DisplayUtils.dpToPx(ContextProvider.getContext(),
        15.0f);
    private final String TAG = "TopicScrollListener";
    private final LinearLayoutManager layoutManager;
    /**
     * Starts at 0, which equals SCROLL_STATE_IDLE, so onScrolled can reach handleScroll before any
     * state change has been seen.
     */
    private int scrollState;
    /**
     * Visible range from the last handleScroll; -1 until the first call that finds items.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;
    private boolean loadMoreEnabled;
    private LoadMoreListener loadMoreListener;
    private StoreScrollListener storeScrollListener;
    private boolean debug;
    /**
     * -1 means not yet measured; it stays -1, and is reported as -1, until item 0 is laid out with
     * a nonzero height.
     */
    private int itemsPerScreen = -1;
    /**
     * Reused on every visibility check to avoid allocating a Rect per item.
     */
    private final Rect visibleRect = new Rect();

    /**
     * @param layoutManager list layout manager
     */
    public TopicScrollListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * set scroll load more listener
     *
     * @param loadMoreListener loadMoreListener
     */
    public final void setLoadMoreListener(@NonNull LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 是否加载更多
     */
    public final boolean isLoadMoreEnabled() {
        return this.loadMoreEnabled;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        // Handles the scroll once the list comes to rest, but only when load-more reporting is
        // enabled.
        if (this.scrollState == RecyclerView.SCROLL_STATE_IDLE && this.loadMoreEnabled) {
            if (debug) {
                Log.d(TAG,
                    "========onScrollStateChanged调起了====handleScroll触发打点===");
            }
            this.handleScroll(recyclerView, false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && loadMoreEnabled) {
            if (debug) {
                Log.d(TAG,
                    "=========onScrolled调起了====handleScroll触发打点=====");
            }
            this.handleScroll(recyclerView, true);
        }
        // Load-more fires on every downward step that ends at the bottom, independent of
        // loadMoreEnabled. For example, extent 1000 plus offset 2000 reaching range 3000 triggers
        // it.
        if (dy > 0) {
            if (recyclerView.computeVerticalScrollExtent() + recyclerView
                .computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }

            // Compared per callback: with a 45px threshold, a drag made of 30px steps never
            // triggers onScrollDown.
            if (dy > SCROLL_THRESHOLD && storeScrollListener != null) {
                storeScrollListener.onScrollDown();
            }
        } else if (dy < -SCROLL_THRESHOLD && storeScrollListener != null) {
            storeScrollListener.onScrollUp();
        }
    }

    /**
     * Store页内向上/向下滑动接口设置
     *
     * @param listener 向上向下滑动监听器
     */
    public final void setStoreScrollListener(StoreScrollListener listener) {
        if (debug) {
            Log.d(TAG, "setIStoreScrollListener() called");
        }
        this.storeScrollListener = listener;
    }

    /**
     * 设置加载更多
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * Recomputes the visible range from the layout manager. It then finds the last fully visible
     * topic holder and reports it, plus items per screen when called from onScrolled.
     */
    public final void handleScroll(RecyclerView recyclerView, boolean fromScrolled) {
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        Integer recyclerHeight = null;
        if (recyclerView != null) {
            recyclerHeight = recyclerView.getHeight();
        }

        // 每屏幕展示的item数量
        View firstTopic = layoutManager.findViewByPosition(0);
        // Integer division on the first item's height, e.g. 1920 / 600 = 3; the zero-height check
        // prevents division by zero.
        if (itemsPerScreen == -1 && firstTopic != null && recyclerHeight != null &&
                firstTopic.getHeight() != 0) {
            itemsPerScreen = recyclerHeight / firstTopic.getHeight();
        }

        // -1 (no position) means nothing is laid out, so nothing is reported.
        if (firstVisiblePos == -1 || lastVisiblePos == -1) {
            return;
        }

        // 初始化
        if (this.firstVisiblePosition == -1) {
            this.firstVisiblePosition = firstVisiblePos;
        }
        if (this.lastVisiblePosition == -1) {
            this.lastVisiblePosition = lastVisiblePos;
        }

        // After these steps both fields always equal the current range.
        if (this.firstVisiblePosition != firstVisiblePos) {
            this.firstVisiblePosition = firstVisiblePos;
        }
        if (this.lastVisiblePosition != lastVisiblePos) {
            this.lastVisiblePosition = lastVisiblePos;
        }

        // 当前可视Topic Index
        int visiblePosition = -1;

        // 遍历当前可视Holder区域，获取topic在Holder内全部展示的topic位置
        if (firstVisiblePosition <= lastVisiblePosition) {
            // Later matches overwrite earlier ones, so the result is the bottom-most fully visible
            // topic. With 3..6 visible and 4 and 5 fully shown, it is 5.
            for (int pos = firstVisiblePosition; pos <= lastVisiblePosition; pos++) {
                if (isTopicFullyVisible(recyclerView, pos)) {
                    visiblePosition = pos;
                }
                if (pos == lastVisiblePosition) {
                    break;
                }
            }
        }

        if (fromScrolled) {
            // 上报设备每屏幕展示的Topic数量
            if (loadMoreListener != null) {
                loadMoreListener.reportItemsPerScreen(itemsPerScreen);
            }
        }

        if (visiblePosition != -1) {
            // 上报可视Topic在列表中的位置，用于埋点统计
            if (loadMoreListener != null) {
                // Converted to a 1-based position, so 5 is reported as 6.
                loadMoreListener.reportVisibleTopicPosition(visiblePosition + 1);
            }

        }
    }

    /**
     * 判断Topic区域是否全部可见
     * 如果topic内容高度（未展示出来的内容也计算在内）
     *
     * @param topicPos     Topic在列表中的位置
     * @param recyclerView 列表对象
     */
    private boolean isTopicFullyVisible(RecyclerView recyclerView, int topicPos) {
        // A topic counts only if its on-screen rect height is at least its measured height and its
        // holder is a SolidStoreTopicHolder. For example, measured 600 with a 600-tall rect gives
        // 1.0 and counts, while a 580-tall rect gives 0.97 and does not.
        View view = layoutManager.findViewByPosition(topicPos);

        if (view != null) {
            int topicHeight = view.getMeasuredHeight();

            // 获取到topic在当前屏幕中的相对位置
            view.getGlobalVisibleRect(visibleRect);

            // 获取topic展示区域
            int visibleHeight = Math.abs(visibleRect.top - visibleRect.bottom);

            // topic区域占屏幕可视区域大于等于1个，表示当前topic完全展示，下方可能存在隐藏区域
            if (visibleHeight / (topicHeight * 1.0f) >= 1) {
                // 获取到当前View在recyclerView内的holderView
                RecyclerView.ViewHolder holder =
                    recyclerView != null ? recyclerView.findContainingViewHolder(view) : null;

                // Other holder types, such as non-topic rows, never count as visible topics.
                if (holder != null && holder instanceof SolidStoreTopicHolder) {
                    return true;
                }
            }
        }
        return false;
    }
}
