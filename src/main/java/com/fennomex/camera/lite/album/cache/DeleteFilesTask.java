/*
 * Background job that deletes each path returned by MediaStoreHelper.queryBucketImagePaths for an
 * id and drops each deleted file's media store entry. PictureManager.deletePhoto passes the
 * album's bucket id here, and CopyResultContinuation receives the result.
 */
package com.fennomex.camera.lite.album.cache;

import com.fennomex.camera.lite.utils.FileUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class DeleteFilesTask implements Callable<Boolean> {

    final PictureManager manager;

    final long timestamp;

    DeleteFilesTask(PictureManager manager, long timestamp) {
        this.manager = manager;
        this.timestamp = timestamp;
    }

    @Override
    public Boolean call() throws Exception {

        try {
            List<String> paths = MediaStoreHelper.queryBucketImagePaths(manager.context, timestamp);

            // A failed or empty query counts as failure, so an album with no images reports false.
            if (paths == null || paths.size() <= 0) {
                return false;
            }

            boolean deleted = true;
            Iterator<String> iterator = paths.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                if (path != null && path.length() > 0) {
                    if (FileUtils.deleteFileAuto(manager.context, path)) {
                        MediaStoreHelper.deleteImageByPath(manager.context, path);
                    } else {
                        // One failure does not stop the loop; the remaining files are still tried,
                        // but the result becomes false.
                        deleted = false;
                    }
                }
            }
            return deleted;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
