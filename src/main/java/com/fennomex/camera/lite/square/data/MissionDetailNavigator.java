/*
 * Opens the detail screen for one mission, passing on the source tag fromUnique.
 */
package com.fennomex.camera.lite.square.data;

import android.content.Context;

public interface MissionDetailNavigator {
    void openMissionDetail(Context context, long missionId, String fromUnique);
}
