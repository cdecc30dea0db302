/*
 * Completes one MissionCache fetch: it caches a successful result, fires the callbacks queued for
 * that id, then removes the pending entry so that a later getMission or prefetch can request the
 * mission again.
 */
package com.fennomex.camera.lite.square.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Mission;

class MissionFetchCallback implements NetworkRequests.DataQueryCallback<Mission> {
    final MissionCache cache;
    final long missionId;

    MissionFetchCallback(MissionCache cache, long missionId) {
        this.cache = cache;
        this.missionId = missionId;
    }

    @Override
    public void onSuccess(@NonNull Mission data) {
        cache.missions.put(missionId, data);
        cache.notifyCallbacks(missionId);
        cache.pendingRequests.remove(missionId);
    }

    @Override
    public void onFailure(int errorCode, @Nullable String errorMsg) {
        // Nothing is cached on failure, so the callbacks receive the earlier cached value or null.
        cache.notifyCallbacks(missionId);
        cache.pendingRequests.remove(missionId);
    }
}
