package com.pribetix.camera.view.bottom;

import android.view.View;

import com.pribetix.camera.view.bottom.adapter.PosterAdapter;

class PosterItemClickListener implements PosterAdapter.OnItemClickListener {

    final CameraBottomLayout layout;

    PosterItemClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only records the position and scrolls. There is no throttle, and the adapter is not told
        // of the change.
        layout.selectedPosterPosition = position;
        layout.posterRecyclerView.smoothScrollToPosition(position);
    }
}
