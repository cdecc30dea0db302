/*
 * Keeps an in-memory cache of the device's MediaStore images: all pictures, albums, one album's
 * paths or pictures, recent pictures and a full item list. The data is queried on a private
 * HandlerThread and announced to keyed listeners on the main thread. Callers ask for data with
 * load, which either replays the cache as a notification or sends a numbered message to the
 * worker. handleMessage runs the query, stores the list in a field and calls notifyOnMainThread. A
 * ContentObserver on the image URI groups bursts of changes through scheduleReload and
 * DelayedReload, which end in message 4 and a full reloadAll.
 */
package com.fennomex.camera.lite.album.cache;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.fennomex.camera.common.util.CollectionUtils;
import com.fennomex.camera.lite.MainApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryDataManager implements Handler.Callback {
    private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Eager singleton. Class loading runs the constructor, which starts the worker and registers
     * the observer, so MainApplication's context must already exist at that point.
     */
    private static final GalleryDataManager instance = new GalleryDataManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private DataContentObserver contentObserver;
    /**
     * The album in use. 0 means none: reloadAll then skips album paths and the ALL fan-out skips
     * ALBUMITEM.
     */
    private long albumId = 0;

    private List<Picture> pictures = null;
    private List<AlbumInfo> albums = null;
    private List<String> albumPaths = null;
    private List<Picture> recentPictures = null;
    private List<Picture> albumPictures = null;
    private List<Picture> allPictures = null;
    Handler workHandler;
    /**
     * reloadPending and lastReloadTime are written by the observer's thread and read by
     * DelayedReload on the worker.
     */
    volatile boolean reloadPending = false;
    volatile long lastReloadTime = 0;
    Runnable reloadTask = new DelayedReload(this);
    private Map<String, DataListener> listeners;
    private HandlerThread thread;

    public enum DataType {
        PHOTO,
        ALBUMSET,
        ALBUMITEM,
        ALL,
        RECENTPHOTOS,
        ALBUMEPICTURE,
        ALLPHOTOS
    }

    public interface DataListener {
        void onDataChanged(DataType type);
    }

    private GalleryDataManager() {
        startThread();
        listeners = new HashMap<>();
        registerObserver();
    }

    private class DataContentObserver extends ContentObserver {
        DataContentObserver() {
            // With a null Handler, onChange runs on whatever thread delivers the change, so the
            // real work is handed to the worker or to a new thread.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Starting a new thread already schedules a full reload through message 8, so the
            // debounce is bypassed.
            if (!thread.isAlive()) {
                startThread();
            } else {
                scheduleReload();
            }
        }
    }

    private long getMonthAgoMillis() {
        Date date = new Date();
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        //rolling one month back
        c2.set(Calendar.MONTH, c2.get(Calendar.MONTH) - 1);
        // Calendar is lenient by default, so month 0 minus 1 becomes December of the previous
        // year. A day number past the end of the target month rolls forward; for example, day 31
        // put into a 30-day month lands on day 1 of the month after.
        return c2.getTime().getTime();
    }

    private void reloadAll() {
        // Runs on the worker. It replaces every cached list in turn and then sends a single ALL
        // notification.
        pictures = MediaStoreHelper.queryAllImages(context);
        albums = MediaStoreHelper.queryAlbums(context);
        if (albumId != 0) {
            albumPaths = MediaStoreHelper.queryBucketImagePaths(context, albumId);
        }
        // The cutoff is passed as seconds, not milliseconds.
        long oneMonthAgo = getMonthAgoMillis() / 1000;
        recentPictures = MediaStoreHelper.queryNewImages(context, oneMonthAgo, false);
        release(getLooper());
        notifyOnMainThread(DataType.ALL);
    }

    private synchronized void scheduleReload() {
        // Each change moves lastReloadTime, but only the first change posts the task. For example,
        // with changes at 0 ms and 500 ms, the task runs at 600 and sees only 100 ms elapsed, so
        // it retries at 900 (400 ms) and reloads at 1200 (700 ms).
        lastReloadTime = new Date().getTime();
        if (!reloadPending) {
            workHandler.postDelayed(reloadTask, 600);
            reloadPending = true;
        }
    }

    private void startThread() {
        // Each call makes a new thread and replaces workHandler, so later messages go to the new
        // looper.
        thread = new HandlerThread("gallery");
        thread.start();

        workHandler = new Handler(thread.getLooper(), this);
        // Message 8 is sent from the main thread 200 ms later. It makes the worker check for new
        // photos and reload everything.
        mainHandler.postDelayed(() -> {
            Message message = workHandler.obtainMessage(8);
            workHandler.sendMessage(message);
        }, 200);

    }

    /**
     * Returns clones in a new list, so callers may change the list or the copies without touching
     * the cache. The clones are shallow, so each Date is still shared. An empty or unloaded cache
     * gives a fresh empty list.
     */
    public List<Picture> getPictures() {
        if (CollectionUtils.isNullOrEmpty(pictures)) {
            return new ArrayList<>();
        }

        List<Picture> copy = new ArrayList<>(pictures.size());
        for (Picture picture : pictures) {
            copy.add(picture.clone());
        }

        return copy;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        // Codes: 1 pictures, 2 albums, 3 album paths, 5 recent pictures, and 4 or 8 for a full
        // reload. Other codes, 6 and 7, go to handleLoadMessage.
        switch (msg.what) {
            case 4:
                ScreenshotNotifier.getInstance().startChecks(getInstance().getLooper());
                reloadAll();
                break;
            case 1:
                pictures = MediaStoreHelper.queryAllImages(context);
                notifyOnMainThread(DataType.PHOTO);
                return true;
            case 2:
                albums = MediaStoreHelper.queryAlbums(context);
                notifyOnMainThread(DataType.ALBUMSET);
                return true;
            case 3:
                albumPaths = MediaStoreHelper.queryBucketImagePaths(context, albumId);
                notifyOnMainThread(DataType.ALBUMITEM);
                return true;
            case 5:
                long oneMonthAgo = getMonthAgoMillis() / 1000;
                recentPictures = MediaStoreHelper.queryNewImages(context, oneMonthAgo, false);
                notifyOnMainThread(DataType.RECENTPHOTOS);
                return true;

            case 8:
                ScreenshotNotifier.getInstance().checkNewPhotos(getInstance().getLooper());
                reloadAll();
                return true;
            default:
                return handleLoadMessage(msg);
        }
        return true;
    }

    public void registerObserver() {
        // The observer is registered only once, on the application context, for the image URI and
        // all its descendants.
        if (context != MainApplication.getAppContext()) {
            context = MainApplication.getAppContext();
        }
        //注册 android 相册图片变化监听
        if (contentObserver == null) {
            contentObserver = new DataContentObserver();
            context.getContentResolver().registerContentObserver(imageUri, true, contentObserver);
        }
    }

    public static GalleryDataManager getInstance() {
        return instance;
    }

    public void removeListener(String key) {
        // The key must be non-null; an empty key is ignored.
        if (!key.isEmpty()) {
            listeners.remove(key);
        }
    }

    /**
     * Returns the live list, which stays null until message 6 has run.
     */
    public List<Picture> getAlbumPictures() {
        return albumPictures;
    }

    public List<Picture> getAllPictures() {
        return allPictures;
    }

    /**
     * Looper of the current worker thread, or null before any thread exists.
     */
    Looper getLooper() {
        if (thread != null) {
            return thread.getLooper();
        }
        return null;
    }

    /**
     * Listeners are keyed, so adding under an existing key replaces the earlier listener. A null
     * listener or an empty key is ignored.
     */
    public void addListener(String key, DataListener listener) {
        if (listener != null) {
            if (!key.isEmpty()) {
                listeners.put(key, listener);
            }
        }
    }

    public List<Picture> getRecentPictures() {
        if (CollectionUtils.isNullOrEmpty(recentPictures)) {
            return new ArrayList<>();
        }

        List<Picture> copy = new ArrayList<>(recentPictures.size());
        for (Picture picture : recentPictures) {
            // Calling setDate again recomputes dateStr against the current day, so a today label
            // becomes yesterday once the day changes. This changes the cached picture before it is
            // cloned.
            picture.setDate(picture.getDate());
            copy.add(picture.clone());
        }
        return copy;
    }

    private synchronized void notifyOnMainThread(final DataType type) {
        // Listeners always run on the main thread: calls from other threads are posted, and
        // main-thread calls dispatch at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> dispatchToListeners(type));
        } else {
            dispatchToListeners(type);
        }
    }

    private void dispatchToListeners(DataType type) {
        for (Map.Entry<String, DataListener> listener : listeners.entrySet()) {
            // ALL fans out into PHOTO, ALBUMSET, ALBUMITEM (only when an album is chosen) and
            // RECENTPHOTOS. ALBUMEPICTURE and ALLPHOTOS are not included.
            if (type == DataType.ALL) {
                listener.getValue().onDataChanged(DataType.PHOTO);
                listener.getValue().onDataChanged(DataType.ALBUMSET);
                if (albumId != 0) {
                    listener.getValue().onDataChanged(DataType.ALBUMITEM);
                }
                listener.getValue().onDataChanged(DataType.RECENTPHOTOS);
            } else {
                listener.getValue().onDataChanged(type);
            }
        }
    }

    public List<String> getAlbumPaths() {
        return albumPaths;
    }

    private boolean handleLoadMessage(Message msg) {
        switch (msg.what) {
            case 6:
                if (msg.getData() != null) {
                    // Uses the id carried in the message bundle, not the albumId field.
                    long albumId = msg.getData().getLong("albumID");
                    albumPictures = MediaStoreHelper.queryBucketImages(context, albumId);
                    notifyOnMainThread(DataType.ALBUMEPICTURE);
                }
                break;
            case 7:
                allPictures = MediaStoreHelper.queryImageItems(context);
                notifyOnMainThread(DataType.ALLPHOTOS);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * PHOTO, ALBUMSET and RECENTPHOTOS query only when their list is null or empty; otherwise the
     * cache is announced at once. ALLPHOTOS and ALBUMEPICTURE always query.
     */
    public synchronized void load(DataType dataType, long album_id) {
        if (workHandler == null) {
            workHandler = new Handler(thread.getLooper(), this);
        }
        switch (dataType) {
            case ALLPHOTOS:
                workHandler.obtainMessage(7).sendToTarget();
                break;
            case PHOTO:
                if (CollectionUtils.isNullOrEmpty(pictures)) {
                    workHandler.obtainMessage(1).sendToTarget();
                } else {
                    notifyOnMainThread(DataType.PHOTO);
                }
                break;
            case ALBUMITEM:
                // Reloads when paths are missing or another album is asked for. For example, with
                // album 5 cached and album_id 7, albumId becomes 7 and message 3 is sent.
                if (CollectionUtils.isNullOrEmpty(albumPaths) || albumId != album_id) {
                    albumId = album_id;
                    workHandler.obtainMessage(3).sendToTarget();
                } else {
                    notifyOnMainThread(DataType.ALBUMITEM);
                }
                break;
            case ALBUMSET:
                if (CollectionUtils.isNullOrEmpty(albums)) {
                    workHandler.obtainMessage(2).sendToTarget();
                } else {
                    notifyOnMainThread(DataType.ALBUMSET);
                }
                break;
            case ALBUMEPICTURE:
                // Setting albumId also makes later full reloads refresh album paths and fan out
                // ALBUMITEM.
                albumId = album_id;
                Message message = workHandler.obtainMessage(6);
                Bundle bundle = new Bundle();
                bundle.putLong("albumID", album_id);
                message.setData(bundle);
                workHandler.sendMessage(message);
                break;
            case RECENTPHOTOS:
                if (CollectionUtils.isNullOrEmpty(recentPictures)) {
                    workHandler.obtainMessage(5).sendToTarget();
                } else {
                    notifyOnMainThread(DataType.RECENTPHOTOS);
                }
                break;
            default:
                break;
        }
    }

    public List<AlbumInfo> getAlbums() {
        if (CollectionUtils.isNullOrEmpty(albums)) {
            return new ArrayList<>();
        }

        List<AlbumInfo> copy = new ArrayList<>(albums.size());
        for (AlbumInfo albumInfo : albums) {
            copy.add(albumInfo.clone());
        }
        return copy;
    }

    /**
     * Queries MediaStore directly on the calling thread, bypassing the cache.
     */
    public Picture getPicture(String path) {
        return MediaStoreHelper.queryImageByPath(context, path);
    }

    private void release(Looper looper) {
        NewPhotoMonitor.getInstance().refreshAsync();
    }
}
