/*
 * Builds lists of placement ids and starts SDK preloads from fixed key arrays, resolving each key
 * through StarkPidStore before it reaches the SDK. getPlacementIds returns the resolved ids in
 * array order, and the gallery loader passes that list to the batch loader when it tops up ads.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.openapi.StarkSdk;

public class AdPlacementIds {


    /**
     * 获取placement id列表.
     */
    public static List<String> getPlacementIds(Context context) {
        List<String> adIds = new ArrayList<>();
        // The trailing comma adds no element, so the array holds six keys and the returned list
        // gets one resolved id per key in this order.
        String[] pidArray = new String[]{
                "CCC-information-flow-Group-Native-0065",
                "CCC-HomepageInformationFlow-Native-0075",
                "CCC-HighPrice-Native-0043",
                "CCC-DonePage-High-Native-0060",
                "CCC-LowPrice-Native-0044",
                "CCC-HighPrice-Banner-0047",

        };

        for (int i = 0; i < pidArray.length; i++) {
            adIds.add(StarkPidStore.getInstance(context).getPlacementId(pidArray[i]));
        }
        return adIds;
    }

    public static void preloadInterstitialAds(Context context) {
        String[] pidList = new String[] {
                "CCC-DonePage-High-Native-0060",
                "CCC-HighPrice-Inter-0041",
                "CCC-Test-Inter-0049"};
        for (int i = 0; i < pidList.length; i++) {
            // Each key gets its own preloadPlacements call with a one-element array, so three keys
            // make three calls rather than one call with all ids.
            StarkSdk.preloadPlacements(new String[]{StarkPidStore
                    .getInstance(context).getPlacementId(pidList[i])});
        }
    }

    public static void preloadNativeAds(Context context) {
        String[] preloads = new String[] {
                "CCC-HighPrice-Native-0043"
                ,"CCC-HighPrice-Banner-0047"
        };

        // As above, each key is preloaded on its own, here two calls in all.
        for (int i = 0; i < preloads.length; i++) {
            StarkSdk.preloadPlacements(new String[]{StarkPidStore
                    .getInstance(context).getPlacementId(preloads[i])});
        }

    }
}
