/*
 * Backs a mission detail screen: it fetches one mission by id, holds the mission the caller sets,
 * and routes the share, start and detail navigation actions. fetchMission hands the caller's
 * callback straight to the repository and keeps the request id so that cancelRequest can stop it.
 * shareMission acts on the mission stored by setMission.
 */
package com.fennomex.camera.lite.square.data;

import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.activity.MomentDetailActivity;
import com.fennomex.camera.lite.square.api.MissionRepository;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.util.ShareHelper;
import com.fennomex.camera.lite.square.util.SquareState;
import com.fennomex.camera.lite.square.util.SquareUtils;

public class MissionPresenter implements MissionDetailNavigator, MomentDetailNavigator {
    private long missionId;
    private Mission mission;
    private long requestId;
    public MissionPresenter(long missionId) {
        this.missionId = missionId;
    }

    public void fetchMission(NetworkRequests.DataQueryCallback<Mission> callback) {
        // With no callback there is nobody to report to, so no request is sent.
        if (callback == null) {
            return;
        }
        // -1 marks a presenter built without a mission; it fails at once with code -999 and makes
        // no network call.
        if (missionId == -1) {
            callback.onFailure(-999, "no mission");
            return;
        }
        requestId = MissionRepository.getInstance().getMission(missionId, callback);
    }

    /**
     * Shares the given mission through ShareHelper; a null mission does nothing.
     */
    public void openMission(Context context, Mission mission) {
        if (mission != null) {
            ShareHelper.shareMission(context, mission);
        }
    }

    @Override
    public void openMissionDetail(Context context, long missionId, String fromUnique) {
        MissionDetailActivity.launch(context, missionId, fromUnique);
    }

    @Override
    public void openMomentDetail(Context context, long artifactId, String fromUnique) {
        MomentDetailActivity.start(context, artifactId, fromUnique);
    }

    private void openMissionActivity(Context context) {
        if (context instanceof Activity) {
            // Resets the shared SquareState counter before handing the stored mission to the
            // configured opener; a non-Activity context does nothing.
            SquareState.counter = 0;
            SquareManager.getConfiguration().openMission((Activity) context, mission);
        }
    }

    public void startMission(Context context, Mission mission) {
        if (mission == null) {
            return;
        }
        openMissionActivity(context);
    }

    public void cancelRequest() {
        NetworkRequests.cancelQueries(requestId);
    }

    public void setMission(Mission mission) {
        this.mission = mission;
    }

    public void shareMission(Context context) {
        if (mission == null) {
            return;
        }
        // Shows the prize registration dialog with the stored mission's name.
        SquareUtils.showPrizeRegistrationDialog(context, mission.name);
    }

    public Mission getMission() {
        return mission;
    }
}
