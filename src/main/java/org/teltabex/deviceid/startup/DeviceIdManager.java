/*
 * Singleton that coordinates startup. init stores the DeviceInfo once and starts background
 * preference loading, reporting and AdtInitializer. startAsync registers the startup receivers,
 * and after a 3 second delay PostInitContinuation starts the Scheduler and the pollers. A
 * single-thread executor runs ReportTask and each PollTask one after another, and the Scheduler is
 * given the same executor. The receiver field also serves as a flag: while it is null, sendAction
 * delays its broadcast by 3 seconds.
 */
package org.teltabex.deviceid.startup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teltabex.deviceid.DeviceInfo;
import org.teltabex.xrg.action.ActionRecorder;
import org.teltabex.xrg.task.PollTask;
import org.teltabex.xrg.task.ReportTask;
import org.brizo.libadt.AdtInitializer;
import org.d.core.CloudApi;
import org.dorravio.library.context.AccountKeys;

public class DeviceIdManager {

    private static final DeviceIdManager instance = new DeviceIdManager();

    /**
     * Set by the first init call and read by PostInitContinuation, the pollers and
     * DeviceInfoCache, so all of these must run after init.
     */
    DeviceInfo listener;

    /**
     * One worker thread, so ReportTask and PollTask runs never overlap and execute in the order
     * they are submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private boolean initialized = false;

    private StartupReceiver receiver;

    private List<PollerBase> pollers;

    /**
     * Pollers are created and started in this order.
     */
    private final Class<?>[] pollerClasses = new Class<?>[] { ShumengIdPoller.class,
            DeviceIdPoller.class };

    private DeviceIdManager() {
    }

    /**
     * When CloudApi is supported and reports a non-zero update time that differs from AccountKeys'
     * last update time, no receiver is registered and receiver stays null. Otherwise one
     * StartupReceiver is registered both locally and app-wide. Example: an update time of 0
     * registers, equal times register, and different non-zero times skip.
     */
    private void initReceivers() {
        boolean should = true;
        if (CloudApi.isSupported()) {
            long tm = CloudApi.getUpdateTime();
            if (tm != 0 && AccountKeys.getLastUpdateTime() != tm) {
                should = false;
            } else {
                should = true;
            }
        }
        if (!should) {
            return;
        }
        Context context = AccountKeys.getContext();
        receiver = new StartupReceiver();

        IntentFilter filter = new IntentFilter("");
        // Registered locally before init_start_bn is sent, so this receiver gets that action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        sendLocalAction("init_start_bn", "");

        filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("");
        context.registerReceiver(receiver, filter);
    }

    public void startAsync() {
        initReceivers();
        Continuation<Void, Object> cont = new PostInitContinuation(this);
        // Wait for 3 seconds
        Task.delay(3000).continueWith(cont, Task.BACKGROUND_EXECUTOR);
    }

    /**
     * Double-checked creation builds the list only once. DeviceIdPoller is left out when the
     * listener's isDeviceIdEnabled is false, and a class that fails to instantiate is skipped.
     * Every call, including repeats from StartupReceiver, calls start3 on each poller; start3
     * ignores the call while a poll is already queued.
     */
    void startPollers() {
        if (pollers == null) {
            synchronized (this) {
                if (pollers == null) {
                    pollers = new ArrayList<PollerBase>();
                    for (int i = 0; i < pollerClasses.length; i++) {
                        Class<?> cls = pollerClasses[i];
                        if (cls.getName().equals(DeviceIdPoller.class.getName()) &&
                                !getListener().isDeviceIdEnabled()) {
                            continue;
                        }
                        try {
                            pollers.add((PollerBase) cls.newInstance());
                        } catch (Exception ex) {
                            // do nothing
                        }
                    }
                }
            }
        }
        synchronized (this) {
            for (PollerBase poller : pollers) {
                poller.start3();
            }
        }
    }

    public static DeviceIdManager getInstance() {
        return instance;
    }

    /**
     * Records the action with ActionRecorder, then sends it as an app-wide broadcast limited to
     * this package by setPackage.
     */
    static void broadcastAction(String action) {
        Context context = AccountKeys.getContext();
        ActionRecorder.record(context, action);
        Intent i = new Intent("");
        i.putExtra("extra_action_name", action);
        i.setPackage(context.getPackageName());
        context.sendBroadcast(i);
    }

    /**
     * Only the first call takes effect; later calls return before any background work starts
     * again.
     */
    public void init(DeviceInfo deviceInfo) {
        synchronized (this) {
            if (initialized) {
                return;
            }
            listener = deviceInfo;
            initialized = true;
        }
        // read preference file in background thread
        Task.call(new InitCallable(this), Task.BACKGROUND_EXECUTOR);
        if (AccountKeys.isReportEnabled()) {
            this.executor.execute(new ReportTask());
        }
        AdtInitializer.start();
    }

    /**
     * Reads the singleton's field, so it returns the same listener whichever instance it is called
     * on.
     */
    public DeviceInfo getListener() {
        return DeviceIdManager.getInstance().listener;
    }

    void pollAsync(String action, boolean highPriority) {
        this.executor.execute(new PollTask(action, highPriority));
    }

    /**
     * Example: called while receiver is still null, the action is broadcast about 3 seconds later
     * by DelayedSendTask; once a receiver is registered, it is broadcast at once.
     */
    public static void sendAction(String action) {
        if (DeviceIdManager.getInstance().receiver == null) {
            Task<Void> task = Task.delay(3000);
            // to delay startup process
            task.continueWith(new DelayedSendTask(action));
        } else {
            // broadcast this action right now
            broadcastAction(action);
        }
    }

    /**
     * Unlike broadcastAction, this goes only through LocalBroadcastManager and is not recorded by
     * ActionRecorder.
     */
    public static void sendLocalAction(String action, String extraData) {
        Intent i = new Intent("");
        i.setPackage(AccountKeys.getContext().getPackageName());
        i.putExtra("extra_action_name", action);
        i.putExtra("extra_action_data", extraData);
        LocalBroadcastManager.getInstance(AccountKeys.getContext()).sendBroadcast(i);
    }
}
