/*
 * Builds the feed list by placing bottom card groups and top promotion groups ahead of repository
 * feed items, and turns load error codes into error items. It owns a native ad placement that is
 * preloaded at construction and destroyed in releaseData. loadFeed and loadMore hand requests to
 * the shared FeedDataRepo with RefreshCallback or LoadMoreCallback. Those callbacks write back
 * into items, lastItemCount, lastQueryTime and nativeAd, and reuse filterCards and buildErrorItem.
 */
package com.fennomex.camera.lite.feed.loader;

import android.content.Context;

import com.fennomex.camera.lite.ad.NativeAdPlacement;
import com.fennomex.camera.lite.feed.FeedController;
import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.data.FeedDataRepo;
import com.fennomex.camera.lite.feed.bean.AdFeedBean;
import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.bean.FeedErrorBean;
import com.fennomex.camera.lite.feed.config.FeedCache;
import com.fennomex.camera.lite.feed.config.FeedConfig;
import com.fennomex.camera.lite.feed.util.FeedUtils;
import app.promotion.PromotionInfo;
import org.dorravio.library.context.AccountKeys;
import org.uma.core.Disposable2;

import java.util.ArrayList;
import java.util.List;

public class FeedLoader implements Disposable2 {
    /**
     * Supplies the cached bottom and top cards that filterCards copies out.
     */
    private FeedCache visibilityFilter;
    private FeedController controller;
    NativeAdPlacement nativeAd;
    /**
     * Both start at -1 so the first refresh can never match them; RefreshCallback compares a
     * refresh's page and item count with these to set hasMore.
     */
    long lastQueryTime = -1L;
    int lastItemCount = -1;
    /**
     * The current list: RefreshCallback replaces it, LoadMoreCallback appends to it, and a failed
     * refresh checks whether it is empty.
     */
    List<FeedBean> items = new ArrayList<>(32);

    public FeedLoader(FeedController controller) {
        this.controller = controller;
        visibilityFilter = new FeedCache();

        initNativeAd();
    }

    /**
     * Runs from the constructor, so the controller must already provide a context and banner
     * listener when the loader is built.
     */
    private void initNativeAd() {
        nativeAd = new NativeAdPlacement(controller.getContext(),
                46,
                "CCC-NewMain-Native-0076",
                controller.getHomeBannerAdListener());
        nativeAd.preload();
    }

    /**
     * Order is the bottom group (type 512), then the top group (256), then cached feeds, with
     * type-2 feeds dropped when square is disabled. Example: three cached feeds, one of type 2,
     * square off, both groups non-empty gives four items.
     */
    public List<FeedBean> buildFeedList() {
        List<FeedBean> feeds = FeedDataRepo.getShared().loadCachedFeeds();
        List<PromotionInfo> topInfo = new ArrayList<>(4);
        List<AdFeedBean> ads = new ArrayList<>(4);
        filterCards(ads, topInfo);

        List<FeedBean> feedItems = new ArrayList<>(feeds.size() + 2);
        if (ads.size() > 0) {
            feedItems.add(new FeedBean(512, ads));
        }
        if (topInfo.size() > 0) {
            feedItems.add(new FeedBean(256, topInfo));
        }
        boolean isPortraitImageV1 = FeedUtils.INSTANCE.isSquareEnabled();
        for (FeedBean feed : feeds) {
            if (!isPortraitImageV1 && 2 == feed.getType()) {
                continue;
            }
            feedItems.add(feed);
        }
        return feedItems;
    }

    /**
     * Does nothing unless the placement exists and is enabled.
     */
    public void releaseNativeAd() {
        if (nativeAd != null && nativeAd.isEnabled()) {
            nativeAd.loadFromCacheOrNetwork();
        }
    }

    /**
     * Fills both lists in place; a side that is disabled in FeedConfig is passed to copyTo as
     * null.
     */
    void filterCards(List<AdFeedBean> bottoms, List<PromotionInfo> tops) {
        boolean isBottomEnabled = FeedConfig.isBottomEnabled();
        boolean isTopEnabled = FeedConfig.isTopEnabled();
        visibilityFilter.copyTo(isBottomEnabled ? bottoms : null, isTopEnabled ? tops : null);

        boolean isPortraitImageV1 = FeedUtils.INSTANCE.isSquareEnabled();
        // Walks backwards so removing an index does not shift items not yet checked.
        for (int i = bottoms.size() - 1; i >= 0; i--) {
            AdFeedBean feedBean = bottoms.get(i);
            if (!isPortraitImageV1 && feedBean.getData() instanceof PromotionInfo && ((PromotionInfo) feedBean.getData()).isSupportUgc()) {
                bottoms.remove(i);
            }
        }

        // The tutorial card is added after the UGC removal above, so it survives even when square
        // is off.
        if (isBottomEnabled && bottoms.isEmpty()) {
            bottoms.add(new AdFeedBean(PromotionInfo.Companion.createTutorialPromotion()));
        }
        if (isTopEnabled && tops.isEmpty()) {
            tops.addAll(PromotionInfo.Companion.createFeedPromotions());
        }

        // Runs after the fallback, so default promotions that support UGC are removed too when
        // square is off, and tops can end up empty.
        for (int i = tops.size() - 1; i >= 0; i--) {
            PromotionInfo pItem = tops.get(i);
            if (!isPortraitImageV1 && pItem.isSupportUgc()) {
                tops.remove(i);
            }
        }
    }

    /**
     * The repo is passed to RefreshCallback, which reads the current page from it.
     */
    public void loadFeed(boolean isRefresh, FeedDataListener listener) {
        FeedDataRepo feedData = FeedDataRepo.getShared();

        feedData.requestFeeds(isRefresh,
                new RefreshCallback(this, feedData, listener));
    }

    /**
     * LoadMoreCallback appends the returned page to items.
     */
    public void loadMore(FeedDataListener listener) {
        FeedDataRepo feedData = FeedDataRepo.getShared();

        feedData.loadFeeds(new LoadMoreCallback(this, listener));
    }

    /**
     * Cancels any pending repo request before destroying the native ad.
     */
    public void releaseData() {
        FeedDataRepo.getShared().cancelRequest();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    FeedErrorBean buildErrorItem(int code, String message) {
        Context context = AccountKeys.getContext();

        int icon;
        String text;
        boolean hasButton = true;
        // -992 means no network, the other listed codes are load failures; any other code shows "no data" without a button.
        switch (code) {
            case -992:
                icon = R.drawable.feed_error_no_network_ikon;
                text = context.getString(R.string.no_network);
                break;
            case -999:
            case -998:
            case -995:
            case -993:
            case -991:
                icon = R.drawable.ic_store_data_fail;
                text = context.getString(R.string.store_load_failed);
                break;
            default:
                hasButton = false;
                icon = R.drawable.ic_store_data_null;
                text = context.getString(R.string.community_no_data);
                break;
        }
        // The chosen drawable is turned into a resource URI string for the error item.
        String uri = FeedUtils.INSTANCE.getResourceUri(icon).toString();

        return new FeedErrorBean(code, text, uri, hasButton);
    }
}
