/*
 * Handles the download outcome for one cached FileInfo. Both outcomes pass the entry to
 * CacheStore.markFileDeleted, and only success also broadcasts its file name through
 * CloudController.
 */
package org.dorravio.library.cache2;

import org.dorravio.library.cache.CloudController;
import org.dorravio.library.db.CacheStore;
import org.dorravio.library.db.FileModels.FileInfo;
import org.dorravio.library.download.Downloads.DownloadManager;

public final class CacheCallback implements DownloadManager.DownloadListener {

    final FileInfo entry;

    CacheCallback(FileInfo info) {
        this.entry = info;
    }

    @Override
    public void onSuccess() {
        CacheStore store = CacheStore.INSTANCE;
        CacheStore.markFileDeleted(entry);
        CloudController cloudController = CloudController.INSTANCE;
        // Failure skips this broadcast.
        CloudController.broadcastName(entry.fileName);
    }

    @Override
    public void onFailure() {
        CacheStore store = CacheStore.INSTANCE;
        CacheStore.markFileDeleted(entry);
    }
}
