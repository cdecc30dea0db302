/*
 * Process-wide holder for scene control settings, where each value is read from local config and
 * then passed as the default to a remote lookup by key. Remote values win whenever the delegate
 * holds one for that key. initialize builds the instance, reports the module status and recomputes
 * whether the active-day threshold has been reached. handleControlKey lets a caller re-run either
 * step when one of its keys changes. Listener callbacks are queued through a main-looper handler.
 */
package org.h.a.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.d.core.legacy.LegacyCloudConfigCompat;
import org.app.config.RemoteConfigDelegate;
import org.app.scenarized.control.ScenarizedControl;
import org.h.a.prefs.ControlPrefs;
import org.app.scenarized.stats.ScenarizedEventReporter;

public class SceneControl extends LegacyCloudConfigCompat {

    private static final String _pref_key = "scenarized_control.prop";

    /**
     * Volatile so the double-checked read in getInstance sees a fully built object.
     */
    private volatile static SceneControl instance;

    private Context context5;

    private RemoteConfigDelegate statusHelper;

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * updates status.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private SceneControl(Context context) {
        super(context, _pref_key);
        this.context5 = context.getApplicationContext();
        statusHelper = new RemoteConfigDelegate();
    }

    /**
     * Built lazily under the class lock on first call; later calls ignore the context and return
     * the shared object.
     */
    public static SceneControl getInstance(Context context) {
        if (instance == null) {
            synchronized (SceneControl.class) {
                if (instance == null) {
                    instance = new SceneControl(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * Replaces any existing instance unconditionally, then applies module and day status while
     * still holding the lock that getInstance uses.
     */
    public static void initialize(Context context) {
        synchronized (SceneControl.class) {
            instance = new SceneControl(context.getApplicationContext());
            instance.applyModuleStatus();
            instance.updateDayStatus();
        }
    }

    private void applyModuleStatus() {
        // Local value defaults to 0 and serves only as the fallback for the remote lookup below.
        int moduleTotalCtrlSta = getInt("all.module.control.status", 0);
        int newModuType = statusHelper.getInt(context5, "TH2XMvN", moduleTotalCtrlSta);
        ScenarizedEventReporter.reportEvent(context5, "2", String.valueOf(newModuType));
        if (ScenarizedControl.getListener() != null) {
            handler.post(new ModuleStatusRunnable(this));
        }
    }

    /**
     * Null or empty keys are ignored, as are keys outside the two pairs below.
     */
    public void handleControlKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.equals(key, "EanebWI") || TextUtils.equals(key, "TH2XMvN")) {
                applyModuleStatus();
            } else if (TextUtils.equals(key, "HMPlHy") || TextUtils.equals(key, "daxd7jd")) {
                updateDayStatus();
            }
        }
    }

    public int getOpenDayCount() {
        // With neither source set, the threshold is 3.
        int openDayNum = getInt("n.day.open.day", 3);
        return statusHelper.getInt(context5, "daxd7jd", openDayNum);
    }

    public int getModuleControlStatus() {
        int moduleTotalCtrlSta = getInt("all.module.control.status", 0);
        return statusHelper.getInt(context5, "TH2XMvN", moduleTotalCtrlSta);
    }

    public String getControlModuleList() {
        String controlModList = getStringOrDefault("control.module.list",
                "LOCKER,NOTIFY_CLEAN,CALL_SHOW,NOTIFY_AD,AUTO_OPTIMIZER,APP_EXIT,CHARGING_MODULE,POPUP,POPUP_UNLOCK");
        return statusHelper.getString(context5, "aGjds34", controlModList);
    }

    public boolean isModuleControlEnabled() {
        int moduleTotalControlEnable = getInt("all.module.control.enable", 0);
        return statusHelper.getInt(context5, "EanebWI",
                moduleTotalControlEnable) == 1;
    }

    public boolean isEnabledFlag() {
        int enable = getInt("enable", 0);
        return statusHelper.getInt(context5, "La59WQo", enable) == 1;
    }

    public boolean isNightDayEnabled() {
        int nightDayEnable = getInt("n.day.enable", 0);
        return statusHelper.getInt(context5, "HMPlHy", nightDayEnable) == 1;
    }

    private String getStringOrDefault(String key, String defaultStr) {
        // A null or empty stored value falls back to the full default module list.
        String value = getStringValue(key);
        return TextUtils.isEmpty(value) ? defaultStr : value;
    }

    public void updateDayStatus() {
        int openQuota = getInt("n.day.open.day", 3);
        statusHelper.getInt(context5, "daxd7jd", openQuota);
        // Threshold is read through the shared instance rather than this object.
        String daysAcquired = ScenarizedControl.getActiveDays();
        SceneControl controller = SceneControl.getInstance(context5);
        int openDayThreshold = controller.getOpenDayCount();
        try {
            // Example: active days "5" against a threshold of 3 gives true; "2" gives false.
            boolean flag = Integer.parseInt(daysAcquired) >= openDayThreshold;
            boolean achieveDay = ControlPrefs.getBoolean(context5,
                    "sp_achieve_day_b", false);
            // Only a change is reported and saved: if the stored value is already true and the
            // flag is true, nothing is written.
            if (achieveDay != flag) {
                ScenarizedEventReporter.reportEvent(context5, "2", flag ? "1" : "0");
                ControlPrefs.setBoolean(context5, "sp_achieve_day_b",
                        flag);
            }

            if (ScenarizedControl.getListener() != null) {
                handler.post(new DayStatusRunnable(this));
            }
        } catch (IllegalArgumentException e) {
            // a day count that is not a number is ignored
        }
    }
}
