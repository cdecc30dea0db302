/*
 * Starts native ad loads across several units while their native caches report ads, and collects
 * the loaded ads into one shared list.
 */
package org.galvalor.stark.openapi;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.core.StarkContextHolder;

public class NativeAdBatchLoader {

    /**
     * 根据给定数量以及placementId列表，异步加载原生广告，并返回已经加载广告实例列表
     */
    public static List<NativeAd2> loadNativeAds(int number, String placementId, List<String> placementIds) {
        // A non-positive count returns null, not an empty list.
        if (number <= 0) return null;
        final List<NativeAd2> ads = new ArrayList<>();
        for (String pid : placementIds) {
            // number counts down across all units: with number 2 and unit a still cached, both
            // loads go to a and later units get none.
            while (number > 0 && StarkAdManager.hasNativeAd(pid)) {
                NativeAdLoader.Builder builder = new NativeAdLoader.Builder(StarkContextHolder.getAppContext(), placementId, pid);
                builder.setOptions(new NativeAdOptions2.Builder().build());
                NativeAdLoader loader = builder.build();
                loader.loadWithListener(new NativeAdLoadCollector(pid, ads));
                loader.load();
                number--;
            }
        }
        // Returned once loads are started; it holds only the ads the collectors have added so far.
        return ads;
    }
}
