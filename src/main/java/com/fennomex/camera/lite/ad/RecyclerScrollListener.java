/*
 * Applies the same gating as the AbsListView listener to a RecyclerView: ads are on only at
 * SCROLL_STATE_IDLE, and settling to idle asks the loader to load.
 */
package com.fennomex.camera.lite.ad;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final NativeGalleryFlowAdLoader owner;
    RecyclerScrollListener(NativeGalleryFlowAdLoader loader) {
        this.owner = loader;
    }
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.adsEnabled = true;
            owner.onScrollLoad();
        } else {
            // Dragging or settling disables ads until the next idle state.
            owner.adsEnabled = false;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
