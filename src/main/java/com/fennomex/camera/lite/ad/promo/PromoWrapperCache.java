/*
 * Supplies a local path to one promo image from a cached page, refreshing that page at most once
 * per interval. getWrapperPath drives it: when a refresh is due, it starts a PromoFetcher whose
 * listener passes the URLs to cacheImages, which downloads them in the background and saves the
 * file paths to default preferences. Later calls pick one of those paths at random. The static
 * pulling flag and the stored last-pull time coordinate these steps.
 */
package com.fennomex.camera.lite.ad.promo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.fennomex.camera.base.ContextProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

public class PromoWrapperCache {

    /**
     * Set when a fetch starts and cleared by cacheImages' continuation or by the listener's error
     * path; while it is true, no second fetch starts.
     */
    static boolean pulling;

    private static String currentPath = "";

    /**
     * 7 days: 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms.
     */
    private static long pullIntervalMs = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Also sent as pagecount; a cached page is used only when its size equals this.
     */
    public static int pageCount = 5;

    public static boolean isPackageInstalled(Context context, String pkgName) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo != null;
    }

    public static void clearCurrentPath() {
        currentPath = "";
    }

    /**
     * Joins with commas, the separator loadLocalPaths splits on. A null or empty list stores "",
     * which loads back as an empty list and replaces any earlier page.
     */
    private static void saveLocalPaths(List<String> paths) {

        String savePaths = "";

        if (paths != null && paths.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < paths.size(); i++) {
                if (i == 0) {
                    sb.append(paths.get(i));
                } else {
                    sb.append(",");
                    sb.append(paths.get(i));
                }
            }
            savePaths = sb.toString();
        }

        PreferenceManager.getDefaultSharedPreferences(ContextProvider.getContext()).edit().putString("key_local_wrapper_paths", savePaths).apply();
    }

    /**
     * The default of -1 makes the first call true, since now minus -1 exceeds the interval. A true
     * result records the current time before the fetch runs, so a failed fetch must call
     * resetPullTime to allow an immediate retry.
     */
    private static boolean shouldPull() {
        long lastPullTime = PreferenceManager.getDefaultSharedPreferences(ContextProvider.getContext()).getLong("key_last_pull_wrapper_time", -1L);
        if (System.currentTimeMillis() - lastPullTime > pullIntervalMs) {
            PreferenceManager.getDefaultSharedPreferences(ContextProvider.getContext()).edit().putLong("key_last_pull_wrapper_time", System.currentTimeMillis()).apply();
            return true;
        }

        return false;
    }

    static void resetPullTime() {
        PreferenceManager.getDefaultSharedPreferences(ContextProvider.getContext()).edit().putLong("key_last_pull_wrapper_time", -1).apply();
    }

    public static String getWrapperPath() {
        // Starting a fetch skips the selection branch, so this call returns whatever currentPath
        // already holds, possibly empty.
        if (shouldPull() && !pulling) {
            PromoFetcher promoFetcher = new PromoFetcher(ContextProvider.getContext());
            promoFetcher.setListener(new PromoFetchListener());
            pulling = true;
            promoFetcher.fetch();
        } else if (currentPath.isEmpty()) {
            List<String> localPaths = loadLocalPaths();
            // only pick a random wrapper once a full page is cached
            if (localPaths.size() == pageCount) {
                // Math.random() lies in [0, 1), so index runs from 0 to 4; e.g. 0.73 gives 73 / 20
                // = 3.65, truncated to 3. The clamp keeps the index in range if pageCount is below
                // 5.
                int index = (int) (Math.random() * 100 / 20);

                currentPath = localPaths.get(index >= pageCount ? pageCount - 1 : index);
            }
        }


        return currentPath;
    }

    static void cacheImages(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }

        if (imageUrls.size() > 5) {
            imageUrls = imageUrls.subList(0, 5);
        }

        final List<String> finalImageUrls = imageUrls;


        // Downloads one URL at a time and blocks on each future. A failed download is skipped, so
        // fewer than 5 paths can be saved, and getWrapperPath never picks from such a short page.
        Task.callInBackground(() -> {
            List<String> files = new ArrayList<>();
            for (String url : finalImageUrls) {
                Future<File> future = Glide.with(ContextProvider.getContext())
                        .load(url).downloadOnly(360, 360);
                File resource = null;
                try {
                    resource = future.get();
                } catch (Exception e) {

                }
                if (resource != null) {
                    files.add(resource.getPath());
                }
            }

            return files;

        }).continueWith(task -> {

            // Runs on the UI thread after the downloads; saving the paths and clearing pulling
            // here lets the next getWrapperPath use the new page.
            List<String> resultPaths = task.getResult();
            saveLocalPaths(resultPaths);
            pulling = false;
            return null;

        }, Task.UI_THREAD_EXECUTOR);

    }

    public static void openMarket(Context context, String pkgName, String fallbackUrl) {
        //market
        Intent it1 = new Intent(Intent.ACTION_VIEW);
        it1.setData(Uri.parse("market://details?id=" + pkgName));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(it1, 0);

        // Only a resolver from the package checked below is launched explicitly. If none matches,
        // or its launch throws, the loop ends and the fallback URL opens instead.
        for (ResolveInfo resolveInfo : infos) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if ("com.android.vending".equals(activityInfo.packageName)) {
                it1.setComponent(new ComponentName(activityInfo.packageName,
                        activityInfo.name));
                it1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(it1);
                    return;
                } catch (Exception e) {
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(fallbackUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    private static List<String> loadLocalPaths() {
        String savePaths = PreferenceManager.getDefaultSharedPreferences(ContextProvider.getContext()).getString("key_local_wrapper_paths", "");
        if (savePaths != null && !savePaths.isEmpty()) {
            return Arrays.asList(savePaths.split(","));
        } else return new ArrayList<>();
    }

    public static void openUrl(Context context, String url) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(url));
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(it);
        } catch (Exception e) {

        }
    }
}
