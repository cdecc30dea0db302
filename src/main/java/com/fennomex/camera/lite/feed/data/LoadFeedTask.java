/*
 * Serves feeds from the repo's cache when any exist and posts the success back on the UI thread
 * through SuccessNotifyTask. An empty cache falls through to refreshFeeds with the same callback.
 * The fields are package visible so that SuccessNotifyTask can reach the callback.
 */
package com.fennomex.camera.lite.feed.data;

import bolts.Task;

import com.fennomex.camera.lite.network.NetworkRequests;

import java.util.List;
import java.util.concurrent.Callable;

final class LoadFeedTask<V> implements Callable<Void> {

    @Override
    public final Void call() {
        List feeds = this.repo.loadCachedFeeds();
        if (feeds.isEmpty()) {
            this.repo.refreshFeeds(this.callback);
        } else {
            Task.call(new SuccessNotifyTask<>(this, feeds), Task.UI_THREAD_EXECUTOR);
        }

        return null;
    }

    LoadFeedTask(FeedDataRepo repo, NetworkRequests.DataQueryCallback callback) {
        this.repo = repo;
        this.callback = callback;
    }

    final FeedDataRepo repo;

    final NetworkRequests.DataQueryCallback callback;
}
