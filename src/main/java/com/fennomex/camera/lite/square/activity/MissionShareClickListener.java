/*
 * Handles a tap on the share button for the mission fixed at construction, opening it through the
 * presenter and logging the tap.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.stats.EventReporter;

class MissionShareClickListener implements View.OnClickListener {

    final MissionDetailActivity activity;
    final Mission mission;

    MissionShareClickListener(MissionDetailActivity activity, Mission mission) {
        this.activity = activity;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {
        // Unlike the join listener, the mission comes from the constructor rather than the view
        // tag, and no tap throttle is applied.
        activity.presenter.openMission(activity, mission);
        EventReporter.logScreenDetailWithMission(mission, "share_btn", activity.fromSource);
    }
}
