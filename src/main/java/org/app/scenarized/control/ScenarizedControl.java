/*
 * Static entry point for the scenarized module. init stores the host's Builder and
 * ActiveDayListener, then registers an install-day broadcast receiver and an analytics state
 * reporter. Switch getters delegate to SceneControl, while the broadcast action and the active-day
 * threshold come from the Builder. When debugEnabled is false, a null context or missing builder
 * yields false, "" or "0" instead of throwing.
 */
package org.app.scenarized.control;

import android.content.Context;
import android.text.TextUtils;

import org.app.scenarized.stats.ActiveDayListener;
import org.app.scenarized.stats.InstallDayManager;
import org.h.a.control.SceneControl;
import org.lib.alexcommonproxy.AnalyticsProxy;

public class ScenarizedControl {
    /**
     * This field is never set in this class, so the throwing branches below stay inactive.
     */
    private static boolean debugEnabled = false;

    private static ActiveDayListener listener;
    private static Builder builder;

    private static final String TAG = "scenarized_control.prop";

    /**
     * 初始化N天的控制
     */
    public static void init(Context context, Builder builder, ActiveDayListener activeDayListener) {
        if(context == null) {
            if(debugEnabled) {
                throw new NullPointerException("Context cannot be null");
            }
            return;
        }

        // The builder must be stored before the receiver is registered, because
        // InstallDayManager.register reads the broadcast action and active days from it.
        ScenarizedControl.builder = builder;
        ScenarizedControl.listener = activeDayListener;

        InstallDayManager instance = new InstallDayManager(context);
        instance.register();

        // The reporter is registered under this module name. When asked for state, it reads the
        // switches back through this class's getters with the same context.
        AnalyticsProxy.registerStateReporter("ScenarizedControlModule", new ScenarizedStateReporter(context));
    }

    /**
     * 活跃N天的监听
     */
    public static ActiveDayListener getListener() {
        return listener;
    }

    /**
     * 注册的广播的名字(若未初始化将返回 "")
     */
    public static String getBroadcastAction() {
        if(builder == null && debugEnabled) {
            throw new IllegalStateException("mBuilder should be init..");
        }

        // Returns the builder's action only when it is non-empty. A null builder, null action or
        // empty action all give "".
        if(builder != null && builder.getBroadcastAction() != null && !TextUtils.isEmpty(builder.getBroadcastAction())) {
            return builder.getBroadcastAction();
        }

        return "";
    }

    /**
     * 获取场景化总开关的状态
     */
    public static boolean isScSwitchOn(Context context) {
        if(context == null) {
            if(debugEnabled) {
                throw new NullPointerException("Context cannot be null");
            }
            return false;
        }
        return SceneControl.getInstance(context).isEnabledFlag();
    }

    /**
     * 获取N天用户活跃总开关的状态
     */
    public static boolean isNSwitchOn(Context context) {
        if(context == null) {
            if(debugEnabled) {
                throw new NullPointerException("Context cannot be null");
            }
            return false;
        }
        return SceneControl.getInstance(context).isNightDayEnabled();
    }


    /**
     * @return (若未初始化或空则返回0)
     */
    public static String getActiveDays() {
        if(builder == null && debugEnabled) {
            throw new IllegalStateException("mBuilder should be init..");
        }

        // Falls back to "0" rather than "", so the receiver's Integer.parseInt gets 0 instead of
        // failing when nothing is configured.
        if(builder != null && builder.getActiveDays() != null && !TextUtils.isEmpty(builder.getActiveDays())) {
            return builder.getActiveDays();
        }

        return "0";
    }

    /**
     * 获取新模块总开关的状态
     */
    public static boolean isOverallSwitchOn(Context context) {
        if(context == null) {
            if(debugEnabled) {
                throw new NullPointerException("Context cannot be null");
            }
            return false;
        }
        return SceneControl.getInstance(context).isModuleControlEnabled();
    }

    /**
     * 监听N天活跃云控是否更变
     */
    public static void onPreferenceChanged(Context activeDayContext, String scenarizeControlProp) {
        // Re-initializes SceneControl only when the changed preference name equals TAG; any other
        // preference change is ignored.
        if (activeDayContext != null && TAG.equals(scenarizeControlProp)) {
            SceneControl.initialize(activeDayContext);
        }
    }

    /**
     * Implemented by the host to supply the receiver's broadcast action and the active-day
     * threshold. The threshold is parsed as a decimal integer.
     */
    public static abstract class Builder {
        /**
         * 返回未设置N天活跃的广播
         */
        public abstract String getBroadcastAction();

        /**
         * N天活跃
         */
        public abstract String getActiveDays();
    }
}
