/*
 * Tracks images outside the DCIM/Camera folder that were added since a saved time in seconds, and
 * notifies a single listener on the UI thread after a refresh. The time is kept in
 * SharedPreferences under a fixed key. The constructor either starts it at now on first run, which
 * the -1 default marks, or loads the pending list at once. reloadNewPhotos refills the list in
 * place from MediaStoreHelper.queryImagesBetween, and resetNewPhotos moves the mark to now. One
 * shared instance is reached through getInstance, using double-checked locking on a volatile
 * field.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import bolts.Task;

import com.fennomex.camera.lite.MainApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewPhotoMonitor {

    private final boolean enabled = false;
    private final String tag = "";
    private Context context = MainApplication.getAppContext();
    private final String prefsName = "AceNofity";
    private final String lastPhotoTimeKey = "LastNewPhotoTime";
    private long lastPhotoTime = 0;
    private List<Picture> newPhotos = null;

    public interface Linsener {
        void onNewPhotos();
    }

    Linsener listener;

    public NewPhotoMonitor() {
        newPhotos = new ArrayList<>();
        lastPhotoTime = loadLastPhotoTime();
        // -1 is the default loadLastPhotoTime returns when nothing has been saved. On first run,
        // counting starts from now with an empty list, and the query is skipped.
        if (lastPhotoTime == -1) {
            lastPhotoTime = new Date().getTime() / 1000;
            saveLastPhotoTime(lastPhotoTime);
        }
        else {
            reloadNewPhotos();
        }
    }

    private void saveLastPhotoTime(long lastPhotoTime) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        settings.edit().putLong(lastPhotoTimeKey, lastPhotoTime).apply();
    }

    private long loadLastPhotoTime() {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getLong(lastPhotoTimeKey, -1);
    }

    public List<Picture> getNewPhotos() {
        return newPhotos;
    }

    /**
     * Both bounds are in seconds. When the saved time is ahead of now, list stays null and the
     * pending list is simply emptied. For example, "/sdcard/DCIM/Camera/a.jpg" is excluded while
     * "/sdcard/Pictures/b.png" is kept.
     */
    public void reloadNewPhotos() {
        long cur = new Date().getTime() / 1000;
        List<Picture> list = null;
        if (lastPhotoTime <= cur) {
            list = MediaStoreHelper.queryImagesBetween(context, lastPhotoTime, cur);
        }
        else {
            // stored time lies in the future: reset it to now
            lastPhotoTime = cur;
            saveLastPhotoTime(lastPhotoTime);
        }
        newPhotos.clear();
        if (null != list) {
            for (Picture pic : list) {
                if (pic == null || pic.getPath()== null || pic.getPath().length() <= 0) {
                    continue;
                }
                String path = (Environment.DIRECTORY_DCIM + "/Camera/").toLowerCase();
                if (!pic.getPath().toLowerCase().contains(path)){
                    newPhotos.add(pic);
                }
            }
        }
    }

    /**
     * Seconds; photos added since then count as new.
     */
    public long getLastPhotoTime() {
        return lastPhotoTime;
    }

    public boolean hasNewPhotos() {
        return newPhotos.size() > 0;
    }

    public void refreshAsync() {
        reloadNewPhotos();
        // The reload above runs synchronously on the caller's thread, and only the listener call
        // is posted to the UI thread executor, so the listener already sees the refreshed list.
        Task.call(new ListenerCallTask(NewPhotoMonitor.this), Task.UI_THREAD_EXECUTOR);
    }

    public void resetNewPhotos() {
        lastPhotoTime = new Date().getTime() / 1000;
        saveLastPhotoTime(lastPhotoTime);
        // The list is replaced rather than cleared, so a list obtained earlier from getNewPhotos
        // keeps its old entries.
        newPhotos = new ArrayList<>();
    }

    public void setListener(Linsener listener) {
        this.listener = listener;
    }

    private static volatile NewPhotoMonitor instance;

    public static NewPhotoMonitor getInstance() {
        if (instance == null) {
            synchronized (NewPhotoMonitor.class) {
                if (instance == null) {
                    instance = new NewPhotoMonitor();
                }
            }
        }
        return instance;
    }
}
