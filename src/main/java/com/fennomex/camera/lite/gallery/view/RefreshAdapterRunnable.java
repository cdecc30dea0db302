/*
 * Rebuilds the preview pager's adapter from scratch and reopens it on the current photo. If that
 * photo cannot be found in the list, it opens at position 0.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class RefreshAdapterRunnable implements Runnable {

  final PhotoPreviewActivity activity;

  RefreshAdapterRunnable(PhotoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The pager is detached from the old adapter before a new one is created and filled.
    activity.mPhotoChooserPager.setAdapter(null);
    activity.previewAdapter = null;
    activity.createPreviewAdapter();
    // 恢复选中的位置
    int currentTab = 0;
    if (activity.currentPhoto != null && activity.photoList != null) {
      currentTab =
          activity.photoList.indexOf(activity.currentPhoto);
    }
    // indexOf gives -1 when the current photo is not in the list, and that becomes position 0.
    if (currentTab == -1) {
      currentTab = 0;
    }
    // The no-photo layout follows the list: hidden when the list has photos, shown when it is null
    // or empty.
    if (activity.photoList != null && activity.photoList
        .size() > 0) {
      activity.mNoPhotoLayout
          .setVisibility(View.GONE);
    } else {
      activity.mNoPhotoLayout
          .setVisibility(View.VISIBLE);
    }
    activity.previewAdapter.setPhotos(activity.photoList, currentTab);
    activity.showPosition(currentTab);
    activity.refreshPreviewViews();
  }
}
