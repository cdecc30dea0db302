/*
 * Background delete step that removes the file of each chosen picture and adds every removed
 * picture to the list supplied by the caller. It yields true when the loop finishes and false as
 * soon as any picture throws. DeleteTaskContinuation later compares that list's size with the
 * chosen set to count the photos that were not deleted.
 */
package com.fennomex.camera.lite.gallery.view;

import android.content.Context;

import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.utils.FileUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class DeletePhotosCallable implements Callable<Boolean> {

  final PhotoBottomControl bottomControl;
  final HashSet photosToDelete;
  final Context appContext;
  final List deletedList;

  DeletePhotosCallable(PhotoBottomControl bottomControl,
      HashSet photosToDelete, Context appContext, List deletedList) {
    this.bottomControl = bottomControl;
    this.photosToDelete = photosToDelete;
    this.appContext = appContext;
    this.deletedList = deletedList;
  }

  @Override
  public Boolean call() throws Exception {
    Iterator iterator = photosToDelete.iterator();
    while (iterator.hasNext()) {
      Picture picture = (Picture) iterator.next();
      try {
        File file = new File(picture.getPath());
        boolean deleted =
            FileUtils.deleteFileAuto(appContext, picture.getPath());
        // A file that is not deleted is skipped without error. It still counts as chosen but not
        // deleted.
        if (deleted) {
          deletedList.add(picture);
          PhotoBottomControl.deleteMediaFile(appContext, file);
        }
      } catch (Exception e) {
        return false;

      }
    }
    return true;
  }

}
