/*
 * Listens for the host-defined broadcast. On each one, it compares the configured active-day
 * threshold with SceneControl's open-day count. If the result differs from the stored achieve
 * flag, it saves the new flag and reports an event, then notifies the host listener.
 * ScenarizedControl.init must have stored its builder first, since both the action and the
 * threshold come from it.
 */
package org.app.scenarized.stats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import org.app.scenarized.control.ScenarizedControl;
import org.h.a.control.SceneControl;
import org.h.a.prefs.ControlPrefs;

public class InstallDayManager {

    private boolean debugEnabled = false;

    private Context context;
    private InstallDayBroadcastReceiver receiver;

    public InstallDayManager(final Context context) {
        // The application context is kept so the registration is not tied to an Activity's
        // lifetime.
        this.context = context.getApplicationContext();
        receiver = new InstallDayBroadcastReceiver();
    }

    public void register() {
        try {
            if(!TextUtils.isEmpty(ScenarizedControl.getActiveDays())) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ScenarizedControl.getBroadcastAction());
                // From Android 13 (TIRAMISU) the receiver is registered as not exported, so other
                // apps cannot deliver this action to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, intentFilter);
                }
            } else {
                if (debugEnabled) {
                    Log.e("ScenarizedManager", "注册N天广播Action是空的");
                }
            }
        } catch (Exception e) {
            if (debugEnabled) {
                Log.e("ScenarizedManager", "e:  " + e.toString());
            }
        }
    }

    private class InstallDayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                // 获取N天内的判断条件
                String activeDays = ScenarizedControl.getActiveDays();
                if(debugEnabled) {
                    Log.d("ScenarizedManager", "activeDays:  " + activeDays);
                }
                // 获取安装后的第N天(云控)
                int openDayCount = SceneControl.getInstance(context).getOpenDayCount();
                boolean isAchieveActiveday;
                try {
                    // True when the threshold is at least the open-day count. For example,
                    // threshold "3" with a count of 2 gives true, and with a count of 5 gives
                    // false. A non-numeric threshold throws NumberFormatException, which is caught
                    // below as IllegalArgumentException and leaves the stored flag unchanged.
                    isAchieveActiveday = Integer.parseInt(activeDays) >= openDayCount;
                    if (debugEnabled){
                        Log.d("ScenarizedManager", "isAchieveActiveday:  " + isAchieveActiveday);
                    }

                    // 判断是否是新一轮的N天，如果是上报数据
                    if (ControlPrefs.getBoolean(context, "sp_achieve_day_b", false) != isAchieveActiveday) {
                        ControlPrefs.setBoolean(context, "sp_achieve_day_b", isAchieveActiveday);
                        ScenarizedEventReporter.reportEvent(context, "3",
                            isAchieveActiveday ? "1" : "-1");
                    }
                } catch (IllegalArgumentException e) {
                    if (debugEnabled) {
                        Log.e("ScenarizedManager", "e:  " + e.toString());
                    }
                }

                // 返回客户端N天到达的事件
                if(ScenarizedControl.getListener() != null) {
                    ScenarizedControl.getListener().onActiveDay();
                }
            }
        }
    }
}
