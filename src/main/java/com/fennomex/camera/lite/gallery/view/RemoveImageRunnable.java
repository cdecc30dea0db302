/*
 * Removes the image at index from the activity's list and refreshes the pager, the empty state and
 * the counter to match.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class RemoveImageRunnable implements Runnable {
    final ImageDetailActivity activity;
    final int index;

    RemoveImageRunnable(ImageDetailActivity target, int i) {
        activity = target;
        index = i;
    }

    @Override
    public void run() {
        activity.imageList.remove(index);
        // When nothing is left, or only the "ad_index" entry remains, the adapter is refreshed and
        // updateEmptyState takes over the display instead of moving the pager.
        if (activity.imageList != null && activity.imageList.size() == 0) {
            activity.adapter.notifyDataSetChanged();
            activity.updateEmptyState();
            return;
        }
        if (activity.imageList.size() == 1 &&
                activity.imageList.contains("ad_index")) {
            activity.adapter.notifyDataSetChanged();
            activity.updateEmptyState();
            return;
        }
        // The adapter gets the shortened list, and the pager moves to the same index, which now
        // holds the entry that followed the removed one.
        activity.adapter.setData(activity.imageList, index);
        activity.galleryImagePager.setCurrentItem(index, true);
        activity.noPhoto.setVisibility(
                activity.imageList != null && activity.imageList.size() > 0 ? View.GONE : View.VISIBLE);
        // The counter uses the pager's actual position and the adapter's count, which can differ
        // from index and the list size; for example, position 2 in an adapter of 4 items shows
        // 3/4.
        int nowIndex = activity.galleryImagePager.getCurrentItem();
        activity.onPageChanged(nowIndex);
        if (activity.imageList != null && activity.imageList.size() > 0) {
            activity.imageCounter.setText((nowIndex + 1) + "/" + activity.adapter.getCount());
        } else {
            activity.imageCounter.setText("0/0");
        }
    }
}
