/*
 * Applies the result of loading a moment: on success it shows the bound card and hides the error
 * view, on failure it hides the card and picks an error state from the code. Both paths clear
 * requestId first and then stop if the activity is finishing or destroyed.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Artifact;

class MomentDetailLoadCallback implements NetworkRequests.DataQueryCallback<Artifact> {

    final MomentDetailActivity activity;

    MomentDetailLoadCallback(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(@NonNull Artifact artifact) {
        activity.requestId = -1;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.errorView.setVisibility(View.GONE);
        // The loaded artifact's loadMorePageIndex is set to -1 before it is stored on the activity
        // and bound to the card.
        artifact.loadMorePageIndex = (-1);
        activity.artifact = artifact;
        activity.cardView.bind(artifact);
        activity.cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int code, @Nullable String msg) {
        activity.requestId = -1;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.cardView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
        // Code 44009 shows a custom state with the data-fail image and the square_moment_offline
        // text.
        if (code == 44009) {
            activity.errorView.showCustomState(R.drawable.ic_store_data_fail, R.string.square_moment_offline, false);
            activity.errorView.setVisibility(View.VISIBLE);
        } else if (code == -992 || code == -993) {
            activity.errorView.setState(true, 1);
            activity.errorView.setVisibility(View.VISIBLE);
        } else {
            activity.errorView.setState(true, 3);
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }
}
