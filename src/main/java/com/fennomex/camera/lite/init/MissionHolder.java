/*
 * Installs the square module's event logger and mission configuration, and keeps the mission last
 * opened from the square in a static field that MissionConfiguration sets before starting the
 * editor.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.bean.Mission;

public class MissionHolder {
    private static Mission currentMission;

    public static void initMission(Context context) {
        SquareManager.setEventLogger(context , (eventId, bundle) -> CameraLogger.logWithBundle(eventId , bundle));

        SquareManager.setConfiguration(new MissionConfiguration());
    }

    public static Mission getMission() {
        // Null until setMission is first called.
        return currentMission;
    }

    public static void setMission(Mission mission) {
        currentMission = mission;
    }
}
