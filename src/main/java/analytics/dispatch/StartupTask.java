/*
 * Performs the post-initialisation work once. run() returns early if the manager's closed flag is
 * already set. Otherwise registerReceivers loads config, registers one AnalyticsReceiver for
 * screen, connectivity and, optionally, time-tick broadcasts, and collects predefined param keys.
 * It also records install-versus-update and config-time state and notes when the screen turned on.
 * The flag is then set and the dispatcher's sync, delayed report, heartbeat, cleanup and retry
 * messages are scheduled.
 */
package analytics.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import java.lang.reflect.Field;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.EventParams;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.util.StatusStore;
import analytics.params.SystemParams;

/**
 * SDK 之后初始化工作
 */
class StartupTask implements Runnable {
	
	final AnalyticsManager manager;
	
	StartupTask(AnalyticsManager manager) {
        this.manager = manager;
	}

	/**
     * Registers broadcast receivers and performs one-time startup checks
     */
    private void registerReceivers() {
        AnalyticsConfig.load();
        Context context = AnalyticsCore.getContext();
        // One receiver instance is registered under every filter, so all these broadcasts reach
        // the same object.
        AnalyticsManager.AnalyticsReceiver receiver = manager.new AnalyticsReceiver();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        try {
            // A failure to register the connectivity or time-tick filter is swallowed so startup
            // continues.
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            // ignore
        }
        if (AnalyticsConfig.ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS.isEnabled()) {
            try {
                context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            } catch (Exception e) {
                // ignore
            }
        }

        collectParamKeys();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // if new install
            boolean isFirst = info.firstInstallTime == info.lastUpdateTime;
            if (isFirst) {
            	StatusStore.setUpdated(false);
            } else {
            	StatusStore.setUpdated(true);
            }
        } catch (PackageManager.NameNotFoundException ignore) {
            // ignore
            
        }

        int reportConfigTime = manager.appInfo.getReportConfigTime();
        // A newer report-config time from appInfo replaces the stored one and resets the stored
        // config; an equal or older one changes nothing.
        if (StatusStore.getConfigTime() < reportConfigTime) {
        	StatusStore.setConfigTime(reportConfigTime);
        	StatusStore.resetConfig();
        }

        // activeSince is set only while the screen is on, using elapsedRealtime, which keeps
        // counting through sleep and ignores wall-clock changes.
        if (manager.isScreenOn2(context)) {
            manager.activeSince.set(SystemClock.elapsedRealtime());
        }
        //对进程启动打点
        ErrorReporter.getInstance().recordProcessStart("xalex_res_process");
    }

    // collect all event pre-defined param keys
    private void collectParamKeys() {
        addParamKeys(EventParams.class);
        addParamKeys(SystemParams.class);
    }

    @Override
    public void run() {
        // Run-once guard: a second run does nothing.
        if (manager.closed) {
            return;
        }
        registerReceivers();
        // Set only after the receivers are registered, so the dispatcher paths that check the
        // manager's closed state stay blocked until startup reaches this point.
        manager.closed = true;

        EventDispatcher eventProcessor = manager.eventProcessor;
        eventProcessor.scheduleSync();
        eventProcessor.scheduleDelayedReport("1");
        eventProcessor.sendHeartbeat(0);
        eventProcessor.scheduleCleanup();
        eventProcessor.scheduleRetry();
    }

    /**
     * Adds to pendingKeys the values of public String fields whose names start with EVENT_PARAM; a
     * field whose value cannot be read is skipped.
     */
    private void addParamKeys(Class<?> type) {
        for (Field field : type.getFields()) {
            if (field.getType() == String.class) {
                String key;
                try {
                    key = (String) field.get(null);
                    String name = field.getName();
                    if (name.startsWith("EVENT_PARAM")) {
                    	manager.pendingKeys.add(key);
                    }
                } catch (IllegalAccessException e) {
                    // ignore
                }
            }
        }
    }
}
