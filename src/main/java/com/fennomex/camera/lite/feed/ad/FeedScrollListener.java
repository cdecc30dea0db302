/*
 * Tracks the feed's scroll state for its RecyclerFlowAdManager: canLoad is true only while
 * scrolling is idle, and owner.onScrolled runs each time scrolling comes to rest rather than on
 * every scroll movement.
 */
package com.fennomex.camera.lite.feed.ad;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerFlowAdManager owner;

    FeedScrollListener(RecyclerFlowAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.canLoad = true;
            owner.onScrolled();
        } else {
            owner.canLoad = false;
        }
    }
}
