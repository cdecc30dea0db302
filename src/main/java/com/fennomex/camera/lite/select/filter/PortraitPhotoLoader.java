/*
 * Finds portrait photos among today's images and DCIM camera images on a background thread. Each
 * photo is classified from cached PortraitBean results when one is found, otherwise by running
 * detection. The loader accumulates portraitPhotos and scannedPhotos and notifies registered
 * listeners on the UI thread, with throttled progress calls and a final call. After a finished
 * scan, commitResults writes the portrait and non-portrait sets back through PhotoUtils. markDirty
 * cancels a running scan by setting needsRefresh and bumping loadGeneration, refresh clears the
 * flag and resumes, and release nulls the state, ending the instance's use.
 */
package com.fennomex.camera.lite.select.filter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.Task;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.portrait.detect.PortraitBean;
import com.fennomex.camera.lite.album.cache.MediaStoreHelper;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PortraitPhotoLoader {

    /**
     * Set by markDirty and cleared by refresh or reset; while it is set, isCancelled is true and
     * scans and notifications stop.
     */
    private AtomicBoolean needsRefresh;
    private List<IPortraitDiscoverListener> listeners;
    /**
     * Query result reused by later startLoad calls until reset or release.
     */
    private List<Picture> photoCache;
    AtomicBoolean filtering;
    private List<Picture> portraitPhotos;
    AtomicBoolean filterFinished;
    private List<Picture> scannedPhotos;
    /**
     * Bumped by markDirty; each scan captures it at start and stops once it differs.
     */
    private final AtomicInteger loadGeneration = new AtomicInteger();
    interface IFilterPictureCallBack {
        void onFilterFinished();

        void onFilterProgress();
    }

    public PortraitPhotoLoader() {
        needsRefresh = new AtomicBoolean(false);
        filterFinished = new AtomicBoolean(false);
        filtering = new AtomicBoolean(false);
        portraitPhotos = Collections.synchronizedList(new ArrayList<Picture>());
        scannedPhotos = Collections.synchronizedList(new ArrayList<Picture>());
    }

    private void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }


    /**
     * Posts to the UI thread and passes filterFinished so listeners can tell progress from the
     * final call; skipped while cancelled or released.
     */
    final void notifyListeners() {
        if (isCancelled()) {
            return;
        }
        Task.call(() -> {
            if (listeners != null && filterFinished != null) {
                for (IPortraitDiscoverListener listener : listeners) {
                    listener.onPortraitDiscovered(PortraitPhotoLoader.this.filterFinished.get());
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    public interface IPortraitDiscoverListener {
        void onPortraitDiscovered(boolean notify);
    }

    private List<Picture> queryPhotos() {
        System.currentTimeMillis();

        Context context = MainApplication.getAppContext();
        List<Picture> temp = MediaStoreHelper.queryImagesSince(context, todayStartSeconds());

        ArrayList<Picture> cameraImages = MediaStoreHelper.queryCameraImages(context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_DCIM);

        List<Picture> photos = new ArrayList<>(temp);
        // Camera images are removed and then appended, so each appears once, after today's other
        // images.
        photos.removeAll(cameraImages);
        photos.addAll(cameraImages);

        return photos;
    }

    /**
     * Returns local midnight today in epoch seconds; at 15:42 it returns the value for
     * 00:00:00.000 of the same day.
     */
    private long todayStartSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (calendar.getTimeInMillis() / 1000);
    }

    private boolean isCancelled() {
        // A null flag means release has run, which also counts as cancelled.
        return  needsRefresh == null || needsRefresh.get();
    }

    /**
     * Runs after a finished scan and writes nothing when no portraits were found. The
     * non-portraits are the scanned photos minus the portraits.
     */
    final void commitResults() {
        if (portraitPhotos == null || scannedPhotos == null ||
                portraitPhotos.isEmpty()) {
            return;
        }

        List<Picture> nonPortraitPhotos = new ArrayList<>(scannedPhotos);
        List<Picture> portraitPhotosCopy = new ArrayList<>(portraitPhotos);
        nonPortraitPhotos.removeAll(portraitPhotosCopy);

        PhotoUtils.updateCache(portraitPhotosCopy, nonPortraitPhotos);
        PhotoUtils.reportCount(portraitPhotosCopy.size());

    }


    /**
     * Acts only after markDirty. markDirty leaves filterFinished set, so a completed scan is
     * re-announced rather than redone; reset is what clears that flag.
     */
    public void refresh() {
        if (!needsRefresh.get()) {
            return;
        }
        needsRefresh.set(false);
        if (filterFinished == null || filterFinished.get() || filtering == null || filtering.get()) {
            notifyListeners();
            return;
        }
        startLoad();
    }

    public void startLoad() {
        if (filtering.get()) {
            return;
        }

        if (filterFinished.get()) {
            notifyListeners();
            return;
        }

        filtering.set(true);
        // Captured before the background work so that filterPhotos can detect a markDirty that
        // happened in the meantime.
        final int generation = loadGeneration.get();
        Task.callInBackground(() -> {
            // Queries the media store only when no cached list exists.
            if( photoCache == null || photoCache.isEmpty()){
                List<Picture> photos = queryPhotos();
                PortraitPhotoLoader.this.photoCache = Collections.synchronizedList(photos);
                return photos;
            }
            return photoCache;
        }).continueWith(task -> {
            if (isCancelled()) {
                return null;
            }
            // A fault clears filtering so a later startLoad can retry; cancellation leaves the
            // flag as markDirty set it.
            if (task.isFaulted()) {
                filtering.set(false);
                return null;
            }

            // Merges stored portrait results with the previous scan's results. Found portraits
            // become true entries and other scanned photos become false entries, and removeAll
            // followed by addAll lets these replace equal stored entries.
            List<PortraitBean> cache = new ArrayList<>(PhotoUtils.loadPortraitBeans());
            if (scannedPhotos != null && !scannedPhotos.isEmpty()) {
                List<Picture> scannedCopy = new ArrayList<>(scannedPhotos);
                List<PortraitBean> portraitBeans = PhotoUtils.toPortraitBeans(portraitPhotos, true);

                scannedCopy.removeAll(portraitPhotos);

                portraitBeans.addAll(PhotoUtils.toPortraitBeans(scannedCopy, false));

                cache.removeAll(portraitBeans);
                cache.addAll(portraitBeans);
            }
            filterPhotos(cache, task.getResult(), generation, new FilterCallback(PortraitPhotoLoader.this));
            return null;
        }, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Only the first call while clean has an effect: it flags the refresh, invalidates the running
     * scan's generation and clears filtering so startLoad can run again.
     */
    public void markDirty() {

        if (!needsRefresh.get()) {
            needsRefresh.set(true);
            loadGeneration.incrementAndGet();
            filtering.set(false);
        }

    }

    /**
     * Clears and then nulls every collection and flag; notifyListeners, isCancelled and
     * commitResults all check for these nulls.
     */
    public void release() {
        reset();
        clearListeners();
        photoCache = null;
        needsRefresh = null;
        listeners = null;
        portraitPhotos = null;
        scannedPhotos = null;
        filtering = null;
        filterFinished = null;
    }

    /**
     * Clears the results and all three flags so the next startLoad queries and scans from scratch.
     */
    public void reset() {
        if (photoCache != null) {
            photoCache.clear();
        }
        portraitPhotos.clear();
        scannedPhotos.clear();
        needsRefresh.set(false);
        filtering.set(false);
        filterFinished.set(false);
    }

    /**
     * Returns a snapshot copy, or an empty list after release.
     */
    public List<Picture> getPortraitPhotos() {
        if (portraitPhotos != null) {
            return new ArrayList<>(portraitPhotos);
        }
        return Collections.emptyList();
    }


    public void addListener(IPortraitDiscoverListener portraitDiscoverListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(portraitDiscoverListener);
    }

    /**
     * Synchronized, so at most one scan runs per loader at a time; it exits early when the
     * generation changed before it started.
     */
    private synchronized void filterPhotos(List<PortraitBean> cache, List<Picture> photos, int generation, @NonNull IFilterPictureCallBack filterPictureCallBack) {
        if (isCancelled() || generation != loadGeneration.get()) {
            return;
        }

        // An empty source finishes at once, and commitResults then writes nothing because no
        // portraits were found.
        if (photos == null || photos.isEmpty()) {
            filterPictureCallBack.onFilterFinished();
            return;
        }

        portraitPhotos.clear();
        scannedPhotos.clear();

        System.currentTimeMillis();
        int index = 0;
        long lastNotify = 0;

        for (Picture photo : photos) {
            if (isCancelled() || generation != loadGeneration.get()) {
                break;
            }

            // A cached result skips detection, and only entries with a face count as portraits.
            PortraitBean queryCache = PhotoUtils.findPortraitBean(cache, photo);
            if (queryCache != null) {
                if (queryCache.hasExistFace) {
                    ++index;
                    if (portraitPhotos != null) {
                        portraitPhotos.add(photo);
                    }
                }
            } else {
                boolean isPortrait = isPortrait(photo);

                if (isPortrait) {
                    ++index;
                    if (portraitPhotos != null) {
                        portraitPhotos.add(photo);
                    }
                }
            }

            // Every examined photo is recorded, portrait or not, so commitResults can derive the
            // non-portraits.
            scannedPhotos.add(photo);

            // index counts portraits since the last progress call. lastNotify starts at 0, so the
            // first portrait reports at once, and later ones wait until 500 ms have passed.
            if (index >= 1) {
                if (Math.abs(System.currentTimeMillis() - lastNotify) >= 500) { // 若和上次通知小于若干ms就不通知了
                    lastNotify = System.currentTimeMillis();
                    filterPictureCallBack.onFilterProgress();
                    index = 0;
                }
            }
        }

        // The final callback is skipped if the scan was cancelled or superseded, leaving filtering
        // as markDirty set it.
        if (!isCancelled() && generation == loadGeneration.get()) {
            filterPictureCallBack.onFilterFinished();
        }

    }

    /**
     * One device model uses the legacy detector, and any exception counts as not a portrait.
     */
    private boolean isPortrait(Picture picture) {
        try {
            if (TextUtils.equals(Build.MODEL, "m2 note")) {
                return PhotoUtils.detectPortraitLegacy(picture);
            }
            return PhotoUtils.detectPortrait(picture);
        } catch (Exception ignored) {
            return false;
        }
    }
}
