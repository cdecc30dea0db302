/*
 * Turns ad events from the flow ad manager into FeedBean entries and pushes them into the
 * controller's feed view.
 */
package com.fennomex.camera.lite.feed;

import com.fennomex.camera.lite.feed.ad.RecyclerFlowAdManager;
import com.fennomex.camera.lite.feed.bean.FeedBean;

import org.galvalor.stark.openapi.NativeAd2;

class FeedAdListener implements RecyclerFlowAdManager.INativeRecyclerViewFlowAdListener {
    final FeedController controller;

    FeedAdListener(FeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdsExhausted() {

    }

    @Override
    public void onAdInserted(int position, NativeAd2 ad, boolean success) {
        // Insert and shown use the same bean type code, and only the last argument to
        // updateFeedList differs: 1 on insert, 2 on shown.
        FeedBean feedBean = new FeedBean(768, ad);
        controller.feedView.updateFeedList(feedBean, position, 1);
    }

    @Override
    public void onAdShown(int position, NativeAd2 ad) {
        FeedBean feedBean = new FeedBean(768, ad);
        controller.feedView.updateFeedList(feedBean, position, 2);
    }
}
