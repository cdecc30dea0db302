package com.fennomex.camera.lite.album.cache;

import android.os.Message;

import java.util.Date;

/**
 * Debounces media changes. It re-checks every 300 ms until 600 ms pass with no new change, then
 * sends message 4.
 */
class DelayedReload implements Runnable {
    final GalleryDataManager manager;

    DelayedReload(GalleryDataManager galleryDataManager) {
        this.manager = galleryDataManager;
    }

    @Override
    public void run() {
        // reload only when there is no new data changes within last 600 ms
        if (new Date().getTime() - manager.lastReloadTime < 600) {
            // will check again in next 300 ms
            manager.workHandler.postDelayed(manager.reloadTask, 300);
        } else {
            Message msg = manager.workHandler.obtainMessage(4);
            manager.workHandler.sendMessage(msg);
            // Cleared only once the reload is queued, so changes arriving meanwhile don't post a
            // second task. Changes at 0 and 500 ms are checked at 600, 900 and 1200 ms, and reload
            // at 1200.
            manager.reloadPending = false;
        }
    }
}
