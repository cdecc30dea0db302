/*
 * Read-only values for reporting: the day count from SceneControl, and the achieve flag that
 * InstallDayManager stores under the same preference key.
 */
package org.app.scenarized.stats;

import android.content.Context;

import org.h.a.control.SceneControl;
import org.h.a.prefs.ControlPrefs;

public class ScenarizedStats {
    /**
     * 读取安装多少天了
     */
    public static int getAchieveDays(Context context) {
        return SceneControl.getInstance(context).getModuleControlStatus();
    }

    /**
     * 读取新一轮的N天达到状态
     */
    public static boolean isAchieveDay(Context context) {
        // Returns false until a broadcast has stored a flag.
        return ControlPrefs.getBoolean(context, "sp_achieve_day_b", false);
    }
}
