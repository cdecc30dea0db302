/*
 * Rebuilds the PhotoChooser pager from its imagePaths by reading and writing the chooser's fields
 * directly. It touches views, so it must run on the UI thread.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import com.photoeditor.cutpaste.R;

class PhotoChooserRefreshRunnable implements Runnable {
    final PhotoChooser chooser;

    PhotoChooserRefreshRunnable(final PhotoChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void run() {
        chooser.mPhotoChooserPager.setAdapter(null);
        chooser.photoLoader = null;
        chooser.updateScreenRatio();
        // The pager starts at the currently shown image. A null path or list falls back to 0, and
        // so does a path that is no longer in the list, where indexOf returns -1.
        int index = (chooser.currentImagePath == null || chooser.imagePaths == null) ? 0 : chooser.imagePaths.indexOf(chooser.currentImagePath);
        if (index == -1) {
            index = 0;
        }
        // A null or empty list shows the no-photo layout. Otherwise the counter reads lastPosition
        // + 1 over the list size; for example, lastPosition 2 with 10 paths gives "3/10".
        if (chooser.imagePaths == null || chooser.imagePaths.size() <= 0) {
            chooser.mNoPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            chooser.mNoPhotoLayout.setVisibility(View.GONE);
            chooser.mChooserImageCount.setText(String.valueOf(chooser.lastPosition + 1) + "/" + String.valueOf(chooser.imagePaths.size()));
        }

        chooser.photoLoader.setPhotos(chooser.imagePaths, index);
        // sourceType 0 uses the photos string as the title and 1 uses the bucket name; any other
        // value leaves the title unchanged.
        if (chooser.sourceType == 0) {
            chooser.mChooserTitle.setText(chooser.getString(R.string.photos));
        } else if (chooser.sourceType == 1) {
            chooser.mChooserTitle.setText(chooser.bucketName);
        }

        chooser.selectPage(index);
    }
}
