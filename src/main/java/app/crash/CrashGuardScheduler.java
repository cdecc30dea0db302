/*
 * Decides when to start the crash upload service for pending crash files. A delayed main-looper
 * message calls checkAndSchedule, which starts the service at most once per hour, and only on wifi
 * or on the CELLAR network type with fewer than three pending files. When it does not start the
 * service, it listens for connectivity changes, and each change posts another check one second
 * later. A receiver registered during a check gets the service's result. Success drops both
 * receivers, while a failure reported for this process keeps the connectivity listener.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import app.crash.components.CrashComponents;
import app.crash.config.CrashConfig;
import app.util.FileUtils;
import app.util.FileUtils.NetworkType;
import app.util.FileUtils.UploadMode;

/**
 * Schedule upload crash report
 */
class CrashGuardScheduler {
    private final Context context;
    private final CrashConfig settings;
    private Handler handler;
    private BroadcastReceiver crashCheckReceiver;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Time the service was last started. Zero lets the first check pass the one-hour gate.
     */
    @VisibleForTesting long lastCheckMillis = 0;

    /**
     * Save {@code context} as a strong ref.
     */
    CrashGuardScheduler(Context context, CrashConfig setting) {
        this.context = context;
        this.settings = setting;
        // Checks run on the main looper, which is also the thread that calls receivers registered
        // without a handler.
        handler = new CheckHandler(this, Looper.getMainLooper());
    }

    private void registerConnectivity() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void unregisterConnectivity() {
        if (connectivityReceiver != null) {
            context.unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    private void startCrashService() {
        Intent serviceIntent = new Intent(context, CrashComponents.getServiceClass());
        CrashHandler.putUploadBean(serviceIntent, UploadMode.NORMAL, null, settings);
        serviceIntent.putExtra("process", FileUtils.getProcessName());
        try {
            context.startService(serviceIntent);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Schedule upload job if needed.
     */
    @SuppressLint("DefaultLocale")
    @VisibleForTesting
    void checkAndSchedule() {
        int count = CrashFiles.listZipFiles(context).size() + CrashFiles.listLogFiles(context).size();
        // With no pending zip or log files, it stops listening for network changes and leaves the
        // check receiver registered.
        if (count == 0) {
            unregisterConnectivity();
            return;
        }

        if (crashCheckReceiver == null) {
            crashCheckReceiver = new CrashCheckReceiver();
            context.registerReceiver(crashCheckReceiver, new IntentFilter("org.zalronor.crashguard.check"));
        }

        NetworkType networkType = FileUtils.getNetworkType(context);
        // Cellular uploads are allowed only for small backlogs: a count of 2 passes and a count of
        // 3 does not. Wifi has no count limit.
        boolean cellular = networkType == NetworkType.CELLAR && count < 3;
        boolean wifi = networkType == NetworkType.WIFI;
        long now = System.currentTimeMillis();
        // hunger is true once more than an hour has passed since lastCheckMillis. For example, a
        // check 30 minutes after a launch is blocked.
        boolean saved = false, hunger = now - lastCheckMillis > 60 * 60 * 1000L;

        if ((cellular || wifi) && hunger) {
            saved = true;
            lastCheckMillis = now;
            // Connectivity listening stops once the service is launched. The check receiver stays
            // registered to learn the result.
            unregisterConnectivity();
            startCrashService();
        }

        if (!saved) {
            // Every blocked case waits for a network change, which schedules a new check one
            // second later.
            registerConnectivity();
        }
    }

    void scheduleCheck(long delay) {
        // Nothing is scheduled until the privacy agreement is recorded. This also applies to
        // rechecks triggered by connectivity.
        if (!CrashPrefs.isPrivacyAgreed(context)) {
            return;
        }
        handler.sendEmptyMessageDelayed(1, delay);
    }

    /**
     * Restarts the one-hour gate as if the service had just been launched.
     */
    void markChecked() {
        lastCheckMillis = System.currentTimeMillis();
    }

    private class CrashCheckReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing result counts as success. Only a failure from this process, or a failure
            // where either process name is unknown, keeps the connectivity listener. Any other
            // result unregisters both receivers.
            boolean result = intent.getBooleanExtra("result", true);
            String received = intent.getStringExtra("process");
            String current = FileUtils.getProcessName();
            if (!result && (received == null || current == null || current.equals(received))) {
                registerConnectivity();
            } else {
                context.unregisterReceiver(crashCheckReceiver);
                crashCheckReceiver = null;
                unregisterConnectivity();
            }
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                scheduleCheck(1000L);
            }
        }
    }
}
