/*
 * Receives the mission list requested by SquareFeedLoader.loadAll, storing the list or the error,
 * clearing artifactsLoading (the flag loadAll sets for this request) and calling notifyCallback,
 * which reports once both requests are done.
 */
package com.fennomex.camera.lite.square.data;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.ErrorInfo;
import com.fennomex.camera.lite.square.bean.Mission;

import java.util.List;

class MissionListCallback implements NetworkRequests.DataQueryCallback<List<Mission>> {
    final SquareFeedLoader owner;

    MissionListCallback(SquareFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<Mission> data) {
        owner.missions = data;
        owner.artifactsLoading = false;
        owner.notifyCallback();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        owner.allMissionsError = new ErrorInfo(errorCode, errorMsg);
        owner.artifactsLoading = false;
        owner.notifyCallback();
    }
}
