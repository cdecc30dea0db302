/*
 * Handles a tap on the mission join button by starting the mission attached to the tapped view and
 * logging the tap.
 */
package com.fennomex.camera.lite.square.activity;

import android.view.View;

import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.utils.ThrottleUtils;

class MissionJoinClickListener implements View.OnClickListener {

    final MissionDetailActivity activity;

    MissionJoinClickListener(MissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by the shared throttle are dropped without starting or logging anything.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        Mission mission = (Mission) v.getTag();
        if (null != mission) {
            activity.presenter.startMission(activity, mission);
        }
        // Logging runs even when the view carries no Mission tag, and null is then passed to the
        // reporter.
        EventReporter.logScreenDetailWithMission(mission, "join_btn", activity.fromSource);
    }
}
