/*
 * Gates NativeGalleryFlowAdLoader on AbsListView scroll state: ads are allowed only while the list
 * is idle, and reaching idle triggers the loader's scroll load.
 */
package com.fennomex.camera.lite.ad;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final NativeGalleryFlowAdLoader owner;
    ListScrollListener(NativeGalleryFlowAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            owner.adsEnabled = true;
            owner.onScrollLoad();
        } else {
            // Touch scrolling or flinging turns ads off until the list settles.
            owner.adsEnabled = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
