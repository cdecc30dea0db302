/*
 * A background job that copies the given pictures under a folder name through the owner and hands
 * the resulting paths to the owner's media scan.
 */
package com.fennomex.camera.lite.album.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class PictureListTask implements Callable<Boolean> {
    final PictureManager owner;
    final List pictures;
    final String folderName;

    PictureListTask(PictureManager pictureManager, List pictures, String folderName) {
        this.owner = pictureManager;
        this.pictures = pictures;
        this.folderName = folderName;
    }

    @Override
    public Boolean call() throws Exception {
        boolean result = true;
        try {
            // Presized to the number of pictures and passed to copyFiles together with the
            // pictures.
            ArrayList<String> paths = new ArrayList<>(pictures.size());
            ArrayList<String> targets = owner.copyFiles(pictures, folderName, paths);
            // Zero targets returns false without scanning. A partial copy still counts as success,
            // unlike FolderScanTask.
            if (targets.size() == 0) {
                return false;
            }
            owner.scanFiles(targets);
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
