/*
 * Logs tab switches on the mission detail screen, reporting each selection with the tab's name and
 * the screen's source once the activity's hasPendingRefresh flag is set.
 */
package com.fennomex.camera.lite.square.activity;

import com.google.android.material.tabs.TabLayout;
import com.fennomex.camera.lite.square.stats.EventReporter;

class MissionTabSelectListener implements TabLayout.OnTabSelectedListener {

    final MissionDetailActivity activity;

    MissionTabSelectListener(MissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // hasPendingRefresh is shared with the activity: while it is false a selection only sets
        // it and logs nothing, so that event goes unreported.
        if (activity.hasPendingRefresh) {
            String tabName = null;
            switch (tab.getPosition()) {
                case 0:
                    tabName = "hot_production";
                    break;
                case 1:
                    tabName = "new_production";
                    break;
                case 2:
                    tabName = "my_production";
                    break;
                // Positions beyond 2 leave tabName null, and the event is still reported with a
                // null name.
                default:
                    break;
            }

            EventReporter.logScreenDetailWithMission(activity.presenter.getMission(), tabName, activity.fromSource);
        } else {
            activity.hasPendingRefresh = true;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
