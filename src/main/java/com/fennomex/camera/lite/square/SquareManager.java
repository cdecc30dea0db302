/*
 * Static entry point for the square feature. It keeps a configuration and an event logger, both
 * supplied by the host, in static fields. It reads and writes the stored mission query time
 * through SquarePrefs and passes feature and interval checks on to SquareConfig. It also offers
 * three lookups over a mission list. Each lookup scans the list in order and skips missions whose
 * state is not 1 or whose main or sub class differ from the arguments. Each then applies its own
 * rule for the special subject. getConfiguration returns null until setConfiguration has run.
 */
package com.fennomex.camera.lite.square;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.config.SquareConfig;
import com.fennomex.camera.lite.square.util.SquarePrefs;

import java.util.List;

public class SquareManager {

    public interface IConfiguration {

        public void openMission(Activity context, Mission mission);

        public void openUrl(Activity context, String url);

        public int getBatchSize();

        public int getMaxRetries();
    }

    @NonNull private static IConfiguration configuration;
    private static IEventLogger eventLogger;

    public static long getLastSyncTime() {
        return SquarePrefs.getInstance().getMissionQueryTime();
    }

    public static void setConfiguration(@NonNull IConfiguration config) {
        SquareManager.configuration = config;
    }

    public static IConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * The value is in milliseconds; SquareConfig clamps the remote minutes value and scales it.
     */
    public static long getRequestInterval() {
        return SquareConfig.getQueryInterval();
    }

    public static void setEventLogger(Context context, IEventLogger logger) {
        eventLogger = logger;
    }

    public static IEventLogger getEventLogger() {
        return eventLogger;
    }

    public static boolean isFeatureEnabled() {
        return SquareConfig.isSquareEnabled();
    }

    /**
     * Overwrites the stored mission query time with the given value, which getLastSyncTime then
     * returns.
     */
    public static void removeMission(long time) {
        SquarePrefs.getInstance().setMissionQueryTime(time);
    }

    public interface IEventLogger {
        public void onEvent(int eventId, Bundle arg);
    }

    /**
     * Returns the first mission with state 1 whose main and sub class both match, without looking
     * at special subject. Returns null for a null or empty list or when nothing matches.
     */
    public static Mission findMission(long materialMainClass, long materialSubClass, List<Mission> missions) {
        if (missions == null || missions.size() == 0) {
            return null;
        }
        for (Mission mission : missions) {
            if (1 != mission.state) {
                continue;
            }
            if (mission.materialMainClass != materialMainClass
                    || mission.materialSubClass != materialSubClass) {
                continue;
            }
            return mission;
        }
        return null;
    }

    /**
     * Works like findMission, with one extra rule when specialSubjects is non-empty: a candidate
     * must have no special subject (0 or below) or one listed there. For example, with subjects
     * [5] a match with subject 7 is skipped, while one with 0 or 5 is returned.
     */
    public static Mission findMissionInSubjects(long materialMainClass, long materialSubClass, List<Long> specialSubjects, List<Mission> missions) {
        if (missions == null || missions.size() == 0) {
            return null;
        }
        for (Mission mission : missions) {
            if (1 != mission.state) {
                continue;
            }
            if (mission.materialMainClass != materialMainClass
                    || mission.materialSubClass != materialSubClass) {
                continue;
            }
            // With a null or empty subject list the first class match wins at once.
            if (specialSubjects == null || specialSubjects.size() == 0) {
                return mission;
            }
            if (mission.materialSpecialSubject <= 0 || specialSubjects.contains(mission.materialSpecialSubject)) {
               return mission;
            }
        }
        return null;
    }


    /**
     * Prefers the first active class match whose special subject equals the argument. Otherwise it
     * falls back to the first active class match seen. For example, matches with subjects [3, 8]
     * give the second when searching for 8 and the first when searching for 4.
     */
    public static Mission findMissionBySubject(long materialMainClass, long materialSubClass, long materialSpecialSubject, List<Mission> missions) {
        if (missions == null || missions.size() == 0) {
            return null;
        }
        Mission defaultMission = null;
        for (Mission mission : missions) {
            if (1 != mission.state) {
                continue;
            }
            if (mission.materialMainClass != materialMainClass
                    || mission.materialSubClass != materialSubClass) {
                continue;
            }
            // Only the first match is kept as the fallback; later matches do not overwrite it.
            if (defaultMission == null) {
                defaultMission = mission;
            }
            if (mission.materialSpecialSubject == materialSpecialSubject) {
                return mission;
            }
        }
        return defaultMission;
    }
}
