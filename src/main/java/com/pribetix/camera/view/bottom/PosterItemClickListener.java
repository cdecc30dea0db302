package com.pribetix.camera.view.bottom;

import android.view.View;

import com.fennomex.camera.lite.poster.model.PosterModel;
import com.pribetix.camera.view.bottom.adapter.PosterAdapter;

class PosterItemClickListener implements PosterAdapter.OnItemClickListener {

    final CameraBottomLayout layout;

    PosterItemClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Records the position, scrolls to it and hands the poster (the adapter's list) to the host.
        // There is no throttle, and the adapter is not told of the change.
        layout.selectedPosterPosition = position;
        layout.posterRecyclerView.smoothScrollToPosition(position);
        layout.modeSelector.onPosterSelected(PosterModel.getAllLocalPoster().get(position));
    }
}
