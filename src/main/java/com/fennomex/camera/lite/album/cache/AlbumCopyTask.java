/*
 * Background job that copies a list of picture paths into a new, uniquely named folder under the
 * shared Pictures directory, then has the copies indexed by the media scanner.
 * PictureManager.copyToAlbum builds it, and it relies on that manager's uniqueFileName, copyFiles
 * and scanFiles. The returned Boolean is true only when a fresh folder was made and at least one
 * file was copied.
 */
package com.fennomex.camera.lite.album.cache;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class AlbumCopyTask implements Callable<Boolean> {

    final PictureManager manager;

    final List paths;

    final String folderName;

    AlbumCopyTask(PictureManager manager, List paths, final String folderName) {
        this.manager = manager;
        this.paths = paths;
        this.folderName = folderName;
    }

    @Override
    public Boolean call() throws Exception {

        boolean success = false;
        try {
            // Only the first path is checked; an empty first entry skips all work and yields
            // false.
            if (!((String) paths.get(0)).isEmpty()) {
                String folderPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + folderName;
                folderPath = manager.uniqueFileName(folderPath);
                File fileFolder = new File(folderPath);
                // uniqueFileName has already picked an unused name, e.g. Pictures/Trip becoming
                // Pictures/Trip_1, so this requires that mkdirs succeeds.
                if (!fileFolder.exists() && fileFolder.mkdirs()) {
                    ArrayList<String> srcPaths = new ArrayList<>(paths.size());
                    ArrayList<String> destPaths = manager.copyFiles(paths, folderPath, srcPaths);
                    if (destPaths.size() > 0) {
                        manager.scanFiles(destPaths);
                        success = true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
