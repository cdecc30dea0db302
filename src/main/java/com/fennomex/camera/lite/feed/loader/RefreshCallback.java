/*
 * Handles a refresh response: it works out hasMore, puts the card groups in front, replaces the
 * loader's items, notifies the listener, then requests native ads. On failure it either builds a
 * new list of card groups plus an error item, or updates a trailing error item in the existing
 * list.
 */
package com.fennomex.camera.lite.feed.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.feed.data.FeedDataRepo;
import com.fennomex.camera.lite.feed.bean.AdFeedBean;
import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.bean.FeedErrorBean;
import com.fennomex.camera.lite.network.NetworkRequests;
import app.promotion.PromotionInfo;

import java.util.ArrayList;
import java.util.List;

class RefreshCallback implements NetworkRequests.DataQueryCallback<List<FeedBean>> {

    final FeedDataRepo repo;
    final FeedLoader feedLoader;
    final FeedDataListener listener;

    RefreshCallback(FeedLoader feedLoader, FeedDataRepo repo, FeedDataListener listener) {
        this.feedLoader = feedLoader;
        this.repo = repo;
        this.listener = listener;
    }

    @Override
    public void onSuccess(@NonNull final List<FeedBean> feeds) {
        int page = repo.getCurrentPage();
        final int count = feeds.size();
        // True only when both the item count and the page equal the last refresh's values.
        // Example: the first refresh compares with -1 and gives false; a second refresh that again
        // returns 20 items on the same page gives true.
        boolean hasMore = count == feedLoader.lastItemCount && page == feedLoader.lastQueryTime;
        feedLoader.lastItemCount = count;
        feedLoader.lastQueryTime = page;
        final List<PromotionInfo> topCards = new ArrayList<>(4);
        List<AdFeedBean> bottomCards = new ArrayList<>(4);

        feedLoader.filterCards(bottomCards, topCards);

        // Top goes to index 0 first and bottom to index 0 after it, so bottom ends up first,
        // matching buildFeedList; the feeds list is modified, so it must be mutable.
        if (topCards.size() > 0) {
            feeds.add(0, new FeedBean(256, topCards));
        }
        if (bottomCards.size() > 0) {
            feeds.add(0, new FeedBean(512, bottomCards));
        }

        synchronized (this) {
            feedLoader.items = feeds;
        }

        // The listener receives the same list object that items now holds.
        listener.onDataLoaded(feedLoader.items, null, hasMore);

        // Runs after the listener has been notified, with the ad count matched to the bottom
        // cards; any Throwable is swallowed so an ad failure cannot affect the delivered feed.
        try {
            if (null != feedLoader.nativeAd) {
                feedLoader.nativeAd.setMaxAdCount(bottomCards.size());
                feedLoader.nativeAd.requestAd();
            }
        } catch (Throwable e) { //NOSONAR
            // ad failures are ignored.
        }
    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        FeedErrorBean error = feedLoader.buildErrorItem(code, message);
        List<FeedBean> feedItemList;
        // With nothing shown yet, the list is the card groups followed by an error item of type
        // 1024.
        if (feedLoader.items.size() == 0) {
            feedItemList = new ArrayList<>(4);
            final List<PromotionInfo> topAds = new ArrayList<>(4);
            List<AdFeedBean> bottomAds = new ArrayList<>(4);

            feedLoader.filterCards(bottomAds, topAds);

            if (bottomAds.size() > 0) {
                feedItemList.add(new FeedBean(512, bottomAds));
            }
            if (topAds.size() > 0) {
                feedItemList.add(new FeedBean(256, topAds));
            }

            feedItemList.add(new FeedBean(1024, error));
        } else {
            // Otherwise the existing list is reused, and only a trailing type-1024 item gets the
            // new error; any other list is returned unchanged.
            feedItemList = feedLoader.items;
            int size = feedItemList.size();
            if (size > 0) { // Replace the end only if it's error bean.
                FeedBean end = feedItemList.get(size - 1);
                if (1024 == end.getType()) {
                    end.setData(error);
                }
            }
        }
        // hasMore is always false after a failure.
        listener.onDataLoaded(feedItemList, error, false);
    }
}
