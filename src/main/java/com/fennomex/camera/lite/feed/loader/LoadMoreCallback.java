/*
 * Handles a load-more response by appending the new page to the loader's items and passing only
 * that page to the listener. A failure is reported with no feeds, an error item and hasMore false.
 */
package com.fennomex.camera.lite.feed.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.feed.data.FeedDataRepo;
import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.bean.FeedErrorBean;
import com.fennomex.camera.lite.network.NetworkRequests;

import java.util.List;

class LoadMoreCallback implements NetworkRequests.DataQueryCallback<List<FeedBean>> {
    final FeedDataListener listener;
    final FeedLoader feedLoader;

    LoadMoreCallback(FeedLoader feedLoader, FeedDataListener listener) {
        this.feedLoader = feedLoader;
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NonNull List<FeedBean> feeds) {
        feedLoader.items.addAll(feeds);
        // True when the repo reports more for the refresh or when the page came back empty; for
        // example, an empty page gives true whatever the repo says.
        boolean hasMore = FeedDataRepo.getShared().isRefreshHasMore() || feeds.isEmpty();
        listener.onDataLoaded(feeds, null, hasMore);
    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        FeedErrorBean error = feedLoader.buildErrorItem(code, message);
        listener.onDataLoaded(null, error, false);
    }
}
