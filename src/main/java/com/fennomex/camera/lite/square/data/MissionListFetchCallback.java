/*
 * Finishes MissionCache.loadMissionList: success stores the list in the cache and hands it to the
 * optional caller callback, while failure only marks the list request as no longer pending.
 */
package com.fennomex.camera.lite.square.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Mission;

import java.util.List;

class MissionListFetchCallback implements NetworkRequests.DataQueryCallback<List<Mission>> {
    final MissionCache cache;
    final MissionCache.RequestListCallback callback;

    MissionListFetchCallback(MissionCache cache, MissionCache.RequestListCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull List<Mission> data) {
        cache.missionList = data;
        cache.listRequestId = -1;
        if (callback != null) {
            callback.onMissionListLoaded(cache.missionList);
        }
    }

    @Override
    public void onFailure(int errorCode, @Nullable String errorMsg) {
        // The caller is not told about a failure; its callback is simply never invoked.
        cache.listRequestId = -1;
    }
}
