/*
 * Long-running service that keeps a tools notification alive and, on screen broadcasts, may
 * preload a native ad and show a status notification. onCreate registers screenReceiver and
 * onDestroy unregisters it, so the two must stay paired. onStartCommand first applies any tools
 * operation in the intent, then, while ToolsNotification.startingForeground is set, creates or
 * restarts the notifier in toolbarNotifier, the state the methods share. An ad preload needs three
 * checks to pass: the config switch, the daily time window and the refresh interval since the last
 * recorded preload.
 */
package com.fennomex.camera.lite.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.fennomex.camera.base.BaseService;
import com.fennomex.camera.lite.ad.StarkPidStore;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.ad.config.DateUtils2;
import com.fennomex.camera.lite.config2.AppConfig2;
import com.fennomex.camera.lite.config3.CloudConfig;
import com.fennomex.camera.lite.notification.ToolsNotification;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.utils.StatusNotifyHelper;

import org.galvalor.stark.openapi.StarkSdk;

public class AceImageScanService extends BaseService {

    private final boolean flag = false;
    private final String tag = "";
    private ToolsNotification toolbarNotifier;

    /**
     * 注册屏幕helper
     */
    private void registerScreenReceiver() {
        // SCREEN_ON, SCREEN_OFF and USER_PRESENT all reach the same handler, so every screen
        // change runs the ad and status checks.
        IntentFilter sIntentFilter = new IntentFilter();
        sIntentFilter.addAction("android.intent.action.SCREEN_ON");
        sIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        sIntentFilter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(screenReceiver, sIntentFilter);
    }

    /**
     * 取消工具通知
     */
    private void releaseNotifier() {
        if (toolbarNotifier != null) {
            // Errors from stop are swallowed and the field is cleared regardless, so a later
            // update builds a new notifier.
            try {
                toolbarNotifier.stop();
            } catch (Exception e) {
                /* no-op */
            }
            toolbarNotifier = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerScreenReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(screenReceiver);
        releaseNotifier();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, hence the null
        // check before reading the action.
        if (intent != null && "com.xprodev.cutcam.ACTION_TOOLS_NOTIFICATION".equals(intent.getAction())) {
            final int toolsOp = intent.getIntExtra("extra_tools_notify_operation", 0);
            handleToolsOperation(toolsOp);
        }
        // A new notifier is refreshed, while an existing one is started again with this service.
        if (ToolsNotification.startingForeground) {
            if (toolbarNotifier == null) {
                toolbarNotifier = new ToolsNotification(this);
                toolbarNotifier.refresh();
            } else {
                toolbarNotifier.start(this);
            }
        }
        return START_STICKY;
    }

    private void handleToolsOperation(int toolsOp) {
        // Operation 0 and any value outside 1 to 7 close the notifier; 1 to 7 are forwarded only
        // when a notifier exists and are dropped otherwise.
        switch (toolsOp) {
            case 0:
                closeNotifier();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                if (toolbarNotifier != null) {
                    toolbarNotifier.handleOperation(toolsOp, this);
                }
                break;
            default:
                closeNotifier();
                break;
        }
    }

    /**
     * 屏幕状态监听器
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            preloadAdIfNeeded(context);
            // The morning/evening status notification is offered when the user is at the screen.
            StatusNotifyHelper.showIfDue(context);
        }
    };

    /**
     * Preloads the native ad placement when enabled, inside the active time window and after the refresh interval.
     */
    final void preloadAdIfNeeded(Context context) {
        if (AppConfig2.getInstance(context).isPreloadNativeEnabled() && isInAdTimeWindow(context) && isAdIntervalElapsed(context)) {
            StarkPidStore starkPidStore = StarkPidStore.getInstance(context);
            String testPlacement = starkPidStore.getPlacementId("CCC-HighPrice-Native-0043");
            StarkSdk.preloadPlacements(new String[]{testPlacement});
            // Recording the time here makes the next interval check measure from this preload.
            AdRecordStore.recordShowTime(context, AdRecordStore.mapKey);
        }
    }

    /**
     * 关闭工具通知
     */

    private void closeNotifier() {
        // 关闭
        updateNotifier(true);
    }

    /**
     * 判断是否到了刷新广告的时间了
     */
    public boolean isAdIntervalElapsed(Context context) {
        long refreshInv = AppConfig2.getInstance(context).getRefreshInterval();
        long lastTime = AdRecordStore.getRecordLong(context, AdRecordStore.mapKey, 0L);

        // With nothing recorded, lastTime is 0 and distance is the whole current time, so the
        // check passes. Example: with an interval of 600000 ms and a preload 700000 ms ago, 700000
        // exceeds it and the result is true; a clock set back gives a negative distance and false.
        long distance = System.currentTimeMillis() - lastTime;
        if (distance > 0 && distance > refreshInv) {
            return true;
        }
        return false;
    }

    /**
     * 更新工具通知
     */
    private void updateNotifier(boolean forceUpdate) {
        // The switch defaults to CloudConfig.isDetectAllowed() until a value is stored. With
        // forceUpdate true and the switch on, an existing notifier is released and a new one is
        // created and refreshed; with forceUpdate false an existing one is kept. With the switch
        // off the notifier is released.
        if (DefaultPrefs.getBoolean("key_notify_toolbar", CloudConfig.isDetectAllowed())) {
            boolean needStartService = false;
            if (toolbarNotifier != null) {
                needStartService = true;
                if (forceUpdate) {
                    releaseNotifier();
                }
            }
            if (!needStartService || forceUpdate) {
                toolbarNotifier = new ToolsNotification(this);
                toolbarNotifier.refresh();
            }

        } else {
            releaseNotifier();
        }
    }

    /**
     * 判断是否在广告时间窗内.
     */
    public boolean isInAdTimeWindow(Context context) {
        String activeTimeWindow = AppConfig2.getInstance(context).getActiveTimeWindow();
        // Expects start-end with each side as three colon-separated numbers, for example
        // 08:00:00-22:00:00 gives 8, 0, 0 and 22, 0, 0. Any other shape returns false, and a null
        // value or non-numeric field throws inside the try and also yields false. Both ends are
        // inclusive.
        try {
            String s[] = activeTimeWindow.split("-");
            if (s.length != 2) {
                return false;
            }
            String sStartOfDay[] = s[0].split(":");
            String sEndOfDay[] = s[1].split(":");
            if (sStartOfDay.length != 3 || sEndOfDay.length != 3) {
                return false;
            }
            long secondStartOfDay = DateUtils2.todayAtMillis(Integer.parseInt(sStartOfDay[0]), Integer.parseInt(sStartOfDay[1]), Integer.parseInt(sStartOfDay[2]));
            long secondEndOfDay = DateUtils2.todayAtMillis(Integer.parseInt(sEndOfDay[0]), Integer.parseInt(sEndOfDay[1]), Integer.parseInt(sEndOfDay[2]));
            long now = System.currentTimeMillis();
            if (now >= secondStartOfDay && now <= secondEndOfDay) {
                return true;
            }
        } catch (Exception t) {
        }
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
