/*
 * Toggles whether the photo being previewed is selected. It keeps the number of selected photos
 * within maxSelectCount and updates the count badge and the select state.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.ThrottleUtils;

class PreviewSelectClickListener implements View.OnClickListener {

  final PhotoPreviewActivity activity;

  PreviewSelectClickListener(PhotoPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Throttled taps are dropped before any selection state is read.
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }
    if (!activity.isCurrentSelected) {
      // With maxSelectCount 9 and 9 photos already chosen, the else branch shows the limit toast
      // formatted with 9 and leaves this photo unselected.
      if (activity.selectedPhotos.size() < activity.maxSelectCount) {
        // The contains check keeps the photo from being added a second time if it is already in
        // the selection.
        if (!(activity.selectedPhotos.contains(activity.currentPhoto))) {
          activity.selectedPhotos.add(activity.currentPhoto);
        }
        // 表示未选中状态，应该是切换到选中状态
        activity.mPreview_count
            .setVisibility(View.VISIBLE);
        int counts = activity.selectedPhotos.size();

        activity.mPreview_count.setText(String.valueOf(counts));
        activity.updateSelectState(true);
      } else {
        String notificationString =
            String.format(activity.getString(
                R.string.max_select_counts),
                activity.maxSelectCount);
        Toast.makeText(activity, notificationString,
            Toast.LENGTH_SHORT).show();
        activity.updateSelectState(false);
        activity.mPreview_count.setText("");
        activity.mPreview_count.setVisibility(View.GONE);
      }
    } else {
      // Deselecting clears and hides the badge, whether or not other photos remain selected.
      if (activity.selectedPhotos.contains(activity.currentPhoto)) {
        activity.selectedPhotos.remove(activity.currentPhoto);
        activity.mPreview_count.setText("");
        activity.mPreview_count.setVisibility(View.GONE);
      } else {
        activity.mPreview_count.setText("");
        activity.mPreview_count.setVisibility(View.GONE);
      }
      activity.updateSelectState(false);
    }
  }
}
