/*
 * A background job that copies the given pictures into a directory and hands the copied paths to
 * the owner's media scan. It reports whether the copy fully succeeded.
 */
package com.fennomex.camera.lite.album.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FolderScanTask implements Callable<Boolean> {
    final PictureManager owner;
    final List pictures;
    final String path;

    FolderScanTask(PictureManager pictureManager, List pictures, String path) {
        this.owner = pictureManager;
        this.pictures = pictures;
        this.path = path;
    }

    @Override
    public Boolean call() throws Exception {
        boolean result = true;
        try {
            ArrayList<String> targets = owner.copyFilesToDir(pictures, path);
            owner.scanFiles(targets);
            // Success means every picture produced a target path. For example, 3 pictures with 2
            // targets gives false, and any Throwable also gives false.
            result = targets != null && targets.size() == pictures.size();
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
