/*
 * Adapts a mission network query to HomePresenter.Callback, passing on the first mission's
 * thumbnail URL or a failure. Both outcomes reset the presenter's missionTaskId to -1, so a later
 * loadThumbnail can start a new request.
 */
package com.fennomex.camera.lite.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.bean.Mission;

import java.util.List;

class MissionQueryCallback implements NetworkRequests.DataQueryCallback<List<Mission>> {

    final HomePresenter presenter;
    final HomePresenter.Callback callback;

    MissionQueryCallback(HomePresenter presenter, HomePresenter.Callback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull List<Mission> data) {
        // Cleared before calling back, so a callback that starts another load is not blocked by
        // this finished task.
        presenter.missionTaskId = -1;

        if (!data.isEmpty()) {
            Mission mission = data.get(0);
            callback.onThumbnailLoaded(mission.thumbnailUrl);
        } else {
            // An empty mission list is reported the same way as a network failure.
            callback.onFailed();
        }
        SquareManager.removeMission(System.currentTimeMillis());
    }

    @Override
    public void onFailure(int errorCode, @Nullable String errorMsg) {
        presenter.missionTaskId = -1;
        callback.onFailed();
    }

}
