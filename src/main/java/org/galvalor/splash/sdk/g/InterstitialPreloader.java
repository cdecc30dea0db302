/*
 * Warms Glide's disk cache with ad images, one download at a time. The first option of each AdItem
 * is collected in order, and items whose startTime is 0 are moved to the end. A resume index is
 * persisted in SplashPrefs, with one key for Wi-Fi and another for other connections. Each step
 * skips a URL that is null or already flagged as cached (the flag is keyed by the URL itself).
 * Otherwise it starts a download whose callback saves the next index and may continue the chain.
 * After the last index the saved counter goes back to 0.
 */
package org.galvalor.splash.sdk.g;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.splash.sdk.h.SplashPrefs;
import org.galvalor.splash.sdk.j.NetworkUtils;
import org.evlelix.brand_sdk.ads.AdItem;
import org.evlelix.brand_sdk.ads.AdOption;

public class InterstitialPreloader {


    /**
     * Returns a new list that holds only the first AdOption of each item with a non-empty option
     * list. Example: A(start 5), B(start 0), C(start 3) gives [A0, C0, B0], keeping the relative
     * order within each group.
     */
    private static List<AdOption> collectImageUrls(List<AdItem> packages) {
        List<AdOption> urls = new ArrayList<>();
        List<AdOption> networkImageList = new ArrayList<>();
        AdItem aPackage;

        for (AdItem pkg : packages) {
            aPackage = pkg;
            if (aPackage.getItems() == null || aPackage.getItems().size() <= 0) {
                continue;
            }
            // startTime 为 0 的排到最后
            if (aPackage.getStartTime() == 0) {
                networkImageList.add(aPackage.getItems().get(0));
                continue;
            }
            urls.add(aPackage.getItems().get(0));
        }
        urls.addAll(networkImageList);
        return urls;
    }

    public static void preloadInterstitialImages(Context context, List<AdItem> packages) {
        if (packages == null || packages.size() == 0) {
            return;
        }
        // The application context is what goes to Glide and to the callbacks. The prefs reads just
        // below still use the caller's context.
        Context appContext = context.getApplicationContext();
        List<AdOption> imageUrlOptions = collectImageUrls(packages);
        // The list is empty when no item has any options, and in that case nothing is preloaded.
        if (imageUrlOptions == null || imageUrlOptions.isEmpty()) {
            return;
        }
        // Example of the clamp below: a stored index of 4 with only 3 URLs restarts at 0, which
        // covers a list that has shrunk since the index was saved.
        int lastCachedIndex = 0;
        // With no connection of either kind, nothing is read, downloaded or saved.
        if (NetworkUtils.isWifiConnected(appContext)) {
            lastCachedIndex = SplashPrefs.getIntValue(context, "sp_interstitial_load_wifi_image_count");
            if (lastCachedIndex >= imageUrlOptions.size()) {
                lastCachedIndex = 0;
            }
            preloadWifiImage(imageUrlOptions, appContext, lastCachedIndex);
        } else if (NetworkUtils.isNetworkConnected(appContext)) {
            lastCachedIndex = SplashPrefs.getIntValue(context, "sp_interstitial_load_3rd_image_count");
            if (lastCachedIndex >= imageUrlOptions.size()) {
                lastCachedIndex = 0;
            }
            preloadThirdPartyImage(imageUrlOptions, appContext, lastCachedIndex);
        }
    }

    // 非wifi 状态下缓存图片
    static void preloadThirdPartyImage(List<AdOption> urls, Context context, int index) {
        // Precondition: index is in [0, urls.size()). On this path a successful download stops the
        // chain (see ThirdPartyPreloadCallback). Skipped URLs recurse at once, so each call starts
        // at most one new download.
        final AdOption imageUrl = urls.get(index);
        final String url = imageUrl.getLabel();
        boolean imageCached = SplashPrefs.getBooleanValue(context, url);
        // For a skipped URL the index advances and is saved before recursing. Example: size 3,
        // index 2 gives next 3, so the counter resets to 0 and the walk stops without wrapping.
        if (url == null || imageCached) {
            final int next = index + 1;
            if (next >= urls.size()) {
                SplashPrefs.setIntValue(context, "sp_interstitial_load_3rd_image_count", 0);
            } else {
                SplashPrefs.setIntValue(context, "sp_interstitial_load_3rd_image_count", next);
                preloadThirdPartyImage(urls, context, next);
            }
            return;
        }
        // downloadOnly fetches the source into Glide's disk cache without decoding it.
        // FileLoadTarget turns the outcome into the callback.
        Glide.with(context).load(url).downloadOnly(new FileLoadTarget(new ThirdPartyPreloadCallback(url, context, index, urls)));
    }

    // 在Wifi 状态下缓存图片
    static void preloadWifiImage(List<AdOption> urls, Context context, int index) {
        // This is the same skip-and-advance walk as the non-Wi-Fi path, but on the Wi-Fi counter.
        // Because WifiPreloadCallback continues on success too, one call can download every
        // remaining uncached image.
        final AdOption imageUrl = urls.get(index);
        final String url = imageUrl.getLabel();
        boolean imageCached = SplashPrefs.getBooleanValue(context, url);
        if (url == null || imageCached) {
            final int next = index + 1;
            if (next >= urls.size()) {
                SplashPrefs.setIntValue(context, "sp_interstitial_load_wifi_image_count", 0);
            } else {
                SplashPrefs.setIntValue(context, "sp_interstitial_load_wifi_image_count", next);
                preloadWifiImage(urls, context, next);
            }
            return;
        }
        // Each download is chained from its callback, so the images are fetched one after another
        // rather than in parallel.
        Glide.with(context).load(url).downloadOnly(new FileLoadTarget(new WifiPreloadCallback(url, context, index, urls)));
    }
}
