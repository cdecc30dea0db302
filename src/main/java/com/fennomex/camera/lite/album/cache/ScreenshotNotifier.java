/*
 * Watches the device photo store and acts in two ways. When the app is in the background it opens
 * a screenshot screen for a screenshot taken in the last ten seconds. Otherwise it periodically
 * collects new photos outside the camera and screenshot buckets and passes them to a PhotoSaveTask
 * on the UI thread. startChecks is the entry point, and checkNewPhotos reschedules itself with a
 * Handler message (what 5) for as long as the config stays enabled. Last-run timestamps live in
 * one private SharedPreferences file: seconds for checks and screenshots, milliseconds for gallery
 * stats, and -1 for never.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bolts.Task;

import com.zalrelin.core.FantasyUtils;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.ScreenShotActivity;
import com.fennomex.camera.lite.analytics.CameraJmLogger;
import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.config.NewPhotoNotificationConfig;
import com.fennomex.camera.lite.globalprop.GalleryConfig;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.DeviceUtils;
import com.fennomex.camera.lite.utils.NotificationChannelUtil;
import com.fennomex.camera.lite.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地相册新图通知栏
 */
public class ScreenshotNotifier implements Handler.Callback {
    /**
     * volatile, so that the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile ScreenshotNotifier instance;
    Context context;
    /**
     * Created lazily on the first scheduleNextCheck and bound to the looper passed at that time;
     * loopers passed later are ignored.
     */
    private Handler handler;
    private static final String prefName = "AceNofity";
    private static final String timeKey = "time", LastScreenshotsTime =
            "LastScreenshotsTime", LastUploadGalleryTime = "LastUploadGalleryTime";
    /**
     * Holds seconds, set in checkNewPhotos to 60 × the configured minutes; for example, 30 minutes
     * gives 1800.
     */
    private long intervalMinutes = 0;
    /**
     * Refreshed from the config on each checkNewPhotos. While false, scheduleNextCheck posts
     * nothing, which ends the repeating cycle.
     */
    private boolean scheduled = false;

    public ScreenshotNotifier() {
        // Uses the application context, so the singleton keeps no activity alive.
        context = MainApplication.getAppContext();

    }

    private long getLastCheckTime() {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(timeKey, -1L);
    }

    private long getLastScreenshotsTime() {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(
                LastScreenshotsTime, -1L);
    }

    private long getLastUploadGalleryTime() {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(
                LastUploadGalleryTime, -1L);
    }

    private boolean isStorageAvailable() {
        return SystemUtils.isStorageMounted() || SystemUtils.isStorageWritable();
    }

    private boolean showRecentScreenshot() {
        long now = System.currentTimeMillis() / 1000;
        long startDate = getLastScreenshotsTime();
        // Only images added in the ten seconds before now (in seconds) are queried.
        startDate = now - 10;
        List<Picture> data = MediaStoreHelper.queryImagesSince(context, startDate);

        Picture picture = null;
        for (int i = 0; i < data.size(); i++) {
            // Takes the first image that is not dated after now and has a non-null bucket accepted
            // by isScreenshotName; the scan stops at that match.
            if (data.get(i).getDate().getTime() / 1000 <= now &&
                    data.get(i).getBucketName() != null &&
                    isScreenshotName(data.get(i).getBucketName())) {
                picture = data.get(i);
                data.clear();
                break;
            }
        }

        if (picture != null) {
            // The screenshot time is stored before the activity launches and the event is logged.
            saveLastScreenshotsTime(now);
            ScreenShotActivity.start(context, picture.getPath());
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "screenshot_window_ui");
            CameraLogger.logWithBundle(67240565, bundle);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gallery stats are always attempted. The screenshot path needs the app in the background, the
     * screenshot preference on, storage available and the feature allowed; if a screenshot is
     * shown, the new-photo check is skipped for this call.
     */
    public void startChecks(Looper looper) {
        reportGalleryStats();
        if (!DeviceUtils.isAppInForeground(context)
                && CameraPreferences.getInstance().isScreenshotsEnabled()) {
            if (isStorageAvailable()) {
                if (FantasyUtils.isFeatureAllowed()) {
                    if (showRecentScreenshot()) {
                        return;
                    }
                }
            }
        }
        if (FantasyUtils.isFeatureAllowed()) {
            checkNewPhotos(looper);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reacts only to message 5, the one scheduleNextCheck posts, and continues on
        // GalleryDataManager's looper.
        if (msg != null && msg.what == 5) {
            Looper looper = GalleryDataManager.getInstance().getLooper();
            checkNewPhotos(looper);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void saveLastUploadGalleryTime(long last) {
        // commit writes synchronously, unlike the apply used by the other savers.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().
                putLong(LastUploadGalleryTime, last).commit();
    }

    public static ScreenshotNotifier getInstance() {
        if (instance == null) {
            synchronized (ScreenshotNotifier.class) {
                if (instance == null) {
                    instance = new ScreenshotNotifier();
                }
            }
        }
        return instance;
    }

    private void scheduleNextCheck(Looper looper) {
        if (!scheduled) {
            return;
        }
        if (handler == null) {
            handler = new Handler(looper, this);
        }
        Message msg = handler.obtainMessage(5);
        // The delay in milliseconds is intervalMinutes × 1000, so 1800 gives 1,800,000 ms, which
        // is 30 minutes.
        handler.sendMessageDelayed(msg, intervalMinutes * 1000);
    }

    public void reportGalleryStats() {
        if (GalleryConfig.getInstance(MainApplication.getAppContext()).isEnabled()) {
            // Compares in milliseconds against the interval in seconds × 1000; for example, 3600 s
            // needs more than 3,600,000 ms since the last upload.
            if (System.currentTimeMillis() - getLastUploadGalleryTime() > GalleryConfig
                    .getInstance(MainApplication.getAppContext()).getTimeIntervalSeconds() * 1000) {
                // Saved before the query, so the event stays throttled even when the query reports
                // nothing.
                saveLastUploadGalleryTime(System.currentTimeMillis());
                // -1 marks "not filled". Slot 0 holds the picture count and slot 1 the last time,
                // and a negative count means nothing is logged.
                long[] timeArray = {-1, -1};
                MediaStoreHelper.queryImageTimeRange(MainApplication
                        .getAppContext(), timeArray);
                if (timeArray[0] >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("pic_count_l", timeArray[0]);
                    bundle.putLong("last_time_l", timeArray[1]);
                    CameraJmLogger
                            .logWithBundle(67273845, bundle);
                }
            }
        }
    }

    public void checkNewPhotos(Looper looper) {
        long lastTime = getLastCheckTime();
        long now = System.currentTimeMillis() / 1000;
        // On the first run, now is stored and used, so the interval is measured from this moment.
        if (lastTime == -1) {
            saveLastTime(now);
            lastTime = now;
        }
        scheduled = NewPhotoNotificationConfig.getInstance(context).isEnabled();
        intervalMinutes = 60L * NewPhotoNotificationConfig.getInstance(context)
                .getTimeIntervalMinute();
        // Returns without rescheduling when the feature is disabled or too little time has passed;
        // for example, an interval of 1800 with 1000 seconds elapsed stops here.
        if (!scheduled || now - lastTime < intervalMinutes) {
            return;
        }
        List<Picture> images = MediaStoreHelper.queryImagesSince(context, lastTime);
        List<Picture> filtered = new ArrayList<>();
        for (Picture picture : images) {
            if (picture != null) {
                String bucketName = picture.getBucketName();
                // Drops images with a null bucket and images in the "camera" or "screenshots"
                // buckets, ignoring case.
                if (bucketName != null && !bucketName.equalsIgnoreCase("camera")
                        && !bucketName.equalsIgnoreCase("screenshots")) {
                    filtered.add(picture);
                }
            }
        }
        // The check time advances whether or not anything was found, so the next round queries
        // only later images.
        saveLastTime(new Date().getTime() / 1000);
        if (filtered.size() > 0) {
            Task.call(new PhotoSaveTask(ScreenshotNotifier.this, filtered),
                    Task.UI_THREAD_EXECUTOR);
        }
        scheduleNextCheck(looper);
    }

    private void saveLastTime(long last) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(timeKey, last)
                .apply();
    }

    private boolean isScreenshotName(String name) {

        if (SystemUtils.isChineseLocale()) {
            // A Chinese locale accepts the exact Chinese name or "screenshot" (singular, any
            // case); other locales accept only "screenshots".
            return name.equals("截屏") || name.equalsIgnoreCase("screenshot");
        } else {
            return name.equalsIgnoreCase("screenshots");
        }
    }

    private void saveLastScreenshotsTime(long last) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putLong(LastScreenshotsTime, last)
                .apply();
    }


    /**
     * Does nothing for an empty list; otherwise the count fills the title's format string.
     */
    final void showGalleryNotification(Context context, List<Picture> list) {
        int count = list.size();
        if (count > 0) {
            String title = String.format(context.getString(
                    R.string.gallery_new_photos_title), count);
            String content = context.getString(R.string.gallery_new_photos_context);
            NotificationChannelUtil.showNewPhotosNotification(count, title, content, list);
        }
    }
}
