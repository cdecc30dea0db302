/*
 * Makes sure cached cloud files are present and match their recorded hash, and starts downloads
 * for those that do not. fetchAll checks each FileInfo's file against its downloadMd5. Matching
 * files are broadcast through CloudController.broadcastName and then passed together to
 * CacheStore.markFilesDeleted. The rest become DownloadTasks on the shared DownloadManager, keyed
 * by file name, each with a CacheCallback for the outcome. With replace set, any task already held
 * for that name is marked with state 16 and its files are removed first.
 */
package org.dorravio.library.cache2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dorravio.library.cache.CloudController;
import org.dorravio.library.db.CacheStore;
import org.dorravio.library.db.FileModels.FileInfo;
import org.dorravio.library.download.Downloads.DownloadManager;
import org.dorravio.library.download.Downloads.DownloadManager.DownloadListener;
import org.dorravio.library.download.Downloads.DownloadManager.Marker;
import org.dorravio.library.download.Downloads.Tasks.DownloadJobFile;
import org.dorravio.library.download.Downloads.Tasks.DownloadTask;
import org.d.device.HashUtils;

public final class CacheLoader {
    public static final CacheLoader INSTANCE = new CacheLoader();

    private CacheLoader() {
    }

    public static void fetchAll(List<FileInfo> list, boolean replace) {
        // A null or empty list does nothing, not even the CacheStore call at the end.
        if (!(list == null || list.isEmpty())) {
            ArrayList<FileInfo> validList = new ArrayList<>();
            for (FileInfo info : list) {
                File file = info.getFile();
                boolean fileExists = file.exists();
                boolean fileValid = false;
                if (fileExists) {
                    // A missing file and a hash mismatch both lead to a download.
                    fileValid = Intrinsics.areEqual(info.downloadMd5, HashUtils.hash(file));
                }
                if (!fileValid) {
                    DownloadJobFile job = new DownloadJobFile(info);
                    if (replace) {
                        Marker marker = DownloadManager.COMPANION;
                        DownloadManager manager = marker.getInstance();
                        // Under taskLock, an existing task for the same file name is set to state
                        // 16 if it is not already. Its target and temp files are deleted and it
                        // leaves the map, so the new job starts from scratch.
                        synchronized (DownloadManager.taskLock) {
                            DownloadJobFile existingTask;
                            DownloadTask existing;
                            String key = job.item.fileName;
                            Map<String, DownloadTask> map = manager.tasks;
                            existing = map.get(key);
                            if (!(existing == null)) {
                                if (existing.state.get() != 16) {
                                    existing.setState(16);
                                }
                                existingTask = existing.owner;
                                File itemFile = existingTask.item.getFile();
                                if (itemFile.exists()) {
                                    itemFile.delete();
                                }
                                if (existingTask.tempFile.exists()) {
                                    existingTask.tempFile.delete();
                                }
                                manager.tasks.remove(key);
                            }
                        }
                    }
                    Marker marker = DownloadManager.COMPANION;
                    DownloadManager manager = marker.getInstance();
                    DownloadListener listener = new CacheCallback(info);
                    String key = job.item.fileName;
                    // Only one task per file name: while a task is still mapped under the name, no
                    // second download starts. The new task goes to the executor before it is put
                    // in the map.
                    if (manager.tasks.get(key) == null) {
                        DownloadTask task = new DownloadTask(job, listener);
                        manager.executor.execute(task);
                        manager.tasks.put(key, task);
                    }
                } else {
                    validList.add(info);
                    CloudController cloudController = CloudController.INSTANCE;
                    CloudController.broadcastName(info.fileName);
                }
            }
            // validList holds only the files that passed the hash check in this call.
            CacheStore store = CacheStore.INSTANCE;
            CacheStore.markFilesDeleted(validList);
        }
    }
}
