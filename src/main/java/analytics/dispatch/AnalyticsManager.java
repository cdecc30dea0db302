/*
 * Process-wide singleton that gathers app analytics events and hands them to an EventDispatcher.
 * start() runs once, and only in the process whose pid is passed in: it loads a ConfigHolder and
 * queues a StartupTask. Tracking calls build an AppEvent stamped with the current sessionId and
 * network type, then pass it to the dispatcher. updateEventCount keeps per-type counts and starts
 * a new session when the total rises from zero after a gap of more than 30 s. The inner receiver
 * turns screen, connectivity and time-tick broadcasts into heartbeats, flushes, reports and
 * screen-on duration bundles for the AnalyticsTracker.
 */
package analytics.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import analytics.report.StatusReporter;
import app.report.ReportSender;
import org.zenlatec.analytics.AnalyticsCallback;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AlexAnalytics.FlushBehavior;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.LogData;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ConfigHolder;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.core.ForegroundChecker;
import org.zenlatec.analytics.core.InnerEventLogger;
import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.util.BundleUtils;
import org.zenlatec.analytics.util.ConditionChecker;
import org.zenlatec.analytics.util.NetworkTypes;
import org.zenlatec.analytics.util.Preferences;
import org.zenlatec.analytics.util.SettingsHelper;
import org.zenlatec.analytics.util.TaskScheduler;
import org.d.core.legacy.CloudRegistry;
import org.interlaken.common.net.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The single instance is reached through getInstance(), because the constructor is private.
 */
public class AnalyticsManager {

    /**
     * updateEventCount compares this with the new total to detect moves to and from zero.
     */
    private int lastEventCount = 0; // 上一次的事件总数
    /**
     * Events built before the first renewSessionId() keep this initial value.
     */
    private String sessionId = ""; // 一次完整生命周期回话的ID
    private volatile boolean started = false; // 防止重复start()

    /**
     * When true, start() returns at once and isStartupComplete() reports false.
     */
    volatile boolean closed;

    /**
     * Stays null until start() builds it; getFlushBehavior() falls back to AUTO while it is null.
     */
    ConfigHolder appInfo;

    Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<String>());
    /**
     * elapsedRealtime start mark that screen-off uses when no screen-on time was recorded; 0 means
     * unset.
     */
    AtomicLong activeSince = new AtomicLong(0);

    private SparseIntArray eventCounts = new SparseIntArray();
    /**
     * elapsedRealtime of the last screen-on, set only while duration tracking is enabled; 0 means
     * no screen-on time is pending.
     */
    private AtomicLong screenOnSince = new AtomicLong(0);
    /**
     * Taken when the singleton is created; isStartupComplete() measures against it.
     */
    private long timestamp = SystemClock.elapsedRealtime(); // 进程启动时间

    EventDispatcher eventProcessor = EventDispatcher.create(); // 事件处理器
    private AnalyticsTracker bundleCollector = new AnalyticsTracker(this);

    /**
     * Filled and emptied by RegisterTask and UnregisterTask on the dispatcher; collectStatus()
     * broadcasts to it.
     */
    final RemoteCallbackList<AnalyticsCallback> listeners = new RemoteCallbackList<AnalyticsCallback>();

    /**
     * 以当前时间生成新的会话ID
     */
    private void renewSessionId() {
        // The id is the wall-clock milliseconds as a decimal string, so a time of 1234567 ms gives
        // "1234567".
        sessionId = "" + System.currentTimeMillis();
    }

    /**
     * Adds up the counts of every type; an empty array gives 0.
     */
    private int sumEventCounts() {
        int total = 0;

        if (eventCounts != null) {
            for (int i = 0; i < eventCounts.size(); ++i) {
                total += eventCounts.valueAt(i);
            }
        }

        return total;
    }

    /**
     * Merges status Bundles from every registered remote callback, then from each CloudRegistry
     * collector, into one Bundle.
     */
    public Bundle collectStatus() {
        Bundle data = null;
        List<Bundle> list = null;
        // Each beginBroadcast needs a matching finishBroadcast, so the rethrow path below finishes
        // the broadcast before it throws.
        final int N = listeners.beginBroadcast();
        list = new ArrayList<Bundle>(N);
        for (int i = 0; i < N; ++i) {
            try {
                // The Bundle is added to the list before fillStatus, so data a failing callback
                // wrote is still merged; checked exceptions are skipped and runtime ones
                // propagate.
                data = new Bundle(20);
                list.add(data);
                listeners.getBroadcastItem(i).fillStatus(data);
            } catch (Exception ignored) {
                if (ignored instanceof RuntimeException) {
                    listeners.finishBroadcast();
                    throw (RuntimeException) ignored;
                }
            }
        }

        listeners.finishBroadcast();

        final Bundle store = new Bundle();

        // putAll lets later callbacks overwrite keys set by earlier ones.
        for (Bundle b : list) {
            store.putAll(b);
        }

        data = new Bundle();
        final Bundle temp = new Bundle();

        // Each collector writes into data, which is merged into temp and copied into store, then
        // data is cleared for the next collector; any exception ends the loop and returns what
        // store already holds.
        try {
            for (CloudRegistry.AlexStatusCollector cbx : CloudRegistry.getStatusCollectors()) {
                cbx.collect(data, AnalyticsCore.getContext());
                BundleUtils.merge(temp, data);
                store.putAll(temp);
                data.clear();
            }
        } catch (Exception ex) {
        }

        return store;
    }

    boolean isClosed() {
        return closed;
    }

    EventDispatcher getEventProcessor() {
        return eventProcessor;
    }

    private AnalyticsManager() {
        super();
    }

    public boolean isStartupComplete() {
        if (closed) {
            return false;
        }

        // For example, an instance created at elapsed 10000 ms reports true once elapsedRealtime
        // passes 70000.
        return SystemClock.elapsedRealtime() - timestamp > 60000L;
    }

    public boolean isTrackingEnabled() {
        return SettingsHelper.isTrackingOn();
    }

    public boolean isInForeground() {
        // When a custom switch exists, its value replaces the foreground check.
        boolean result = SettingsHelper.hasCustomSwitch() ? SettingsHelper.isCustomSwitchOn() : ForegroundChecker.isForeground();
        return result;
    }

    public boolean isDataCollectionAllowed() {
        return Preferences.getBoolean("", true);
    }

    public long getLastReportTime() {
        return Preferences.getLong("", 0L);
    }

    public int getFlushBehavior() {
        if (appInfo == null) {
            return FlushBehavior.AUTO.ordinal();
        }

        return appInfo.getFlushBehavior();
    }

    public ConfigHolder getAppInfo() {
        return appInfo;
    }

    public void setStartupFlag(boolean flag) {
        Preferences.setBoolean("", flag);
    }

    public static AnalyticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Initialises the manager once for the given process; calls from other pids, or after close,
     * do nothing.
     */
    public void start(String processName, int pid) {
        if (closed) {
            return;
        }

        if (pid != android.os.Process.myPid()) {
            return;
        }
        // A lock keeps start() from running more than once.
        synchronized(this) {
            // started is never cleared, so every later call returns here, even if the setup below
            // threw.
            if (started == true)
                return;
            started = true;
        }

        try {
            // A ConfigHolder failure is rethrown unchecked, with started already true.
            appInfo = new ConfigHolder(processName);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

        // The dispatcher is initialised before the startup task is queued to it.
        eventProcessor.initManager();
        final StartupTask initialTask = new StartupTask(this);
        eventProcessor.postTask(initialTask);//发送start()流程初始化事件

    }

    public void trackEventSync(String moduleName, int eventName, Bundle parameters,
                               int fromId, int uploadType, long eventTime, boolean encrypt, boolean isSecondaryType) {
        AppEvent event = buildEvent(eventName, moduleName, parameters, fromId, uploadType, eventTime,
                encrypt, isSecondaryType);

        // These two event names go through the realtime path; every other name goes through
        // sendEventMessage with true, where trackEventAsync passes false.
        switch (eventName) {
            case 67298165:
            case 67304821: {
                eventProcessor.sendRealtimeEvent(event);
                break;
            }

            default: {
                eventProcessor.sendEventMessage(event, true);
            }
        }
    }

    /**
     * The argument goes to sendUserId; the manager's own sessionId field is not touched.
     */
    public void flushEvents(String sessionId) {
        eventProcessor.sendUserId(sessionId);
    }

    public void unregisterCallback(AnalyticsCallback callback) throws RemoteException {
        eventProcessor.postTask(new UnregisterTask(this, callback));
    }

    public void setUploadEnabled(boolean enabled) {
        SettingsHelper.setUploadFlag(enabled);
    }

    public void trackEventAsync(String moduleName, int eventName, Bundle parameters, int fromId,
                                int uploadType, long eventTime, boolean encrypt, boolean isSecondaryType) {
        AppEvent event = buildEvent(eventName, moduleName, parameters, fromId, uploadType, eventTime, encrypt,
                isSecondaryType);

        eventProcessor.sendEventMessage(event, false);
    }

    public void trackLog(String text, String urgent) {
        LogData log = new LogData(text, urgent);
        eventProcessor.sendLog(log);
    }

    public void recordPage(String pageTag) {
        eventProcessor.sendModuleMessage(pageTag);
    }

    public void registerCallback(AnalyticsCallback callback) throws RemoteException {
        // A null callback is ignored instead of being queued.
        if (callback == null) {
            return;
        }

        eventProcessor.postTask(new RegisterTask(this, callback));
    }

    public void setOfflineMode(boolean offline) {
        SettingsHelper.setOfflineFlag(offline);
    }

    /**
     * Stores the count for one type and returns the new total over all types. For example, with
     * lastTime 0 and no counts, updateEventCount(1, 2) gives total 2, and now minus 0 exceeds
     * 30000, so the session is renewed. If updateEventCount(1, 0) follows, the total drops to 0
     * and lastTime is set to the current time.
     */
    public int updateEventCount(int type, int count) {
        int total = 0;
        if (eventCounts != null) {
            eventCounts.put(type, count);
        }

        total = sumEventCounts();

        // This runs on every call that leaves the total at 0, not only when it first drops, so
        // each such call stores the time and schedules another ActivityReportTask 30 s later.
        if (total == 0) {
            Preferences.setLong("", System.currentTimeMillis());
            TaskScheduler.scheduleDelayed(30 * 1000, new ActivityReportTask(this));
        }

        long now = System.currentTimeMillis();

        // A negative gap means the wall clock moved backwards, which also starts a new session.
        if (lastEventCount == 0 && total > 0 && ((now - lastTime) > (30 * 1000) || (now - lastTime < 0))) {
            // 事件计数从零变为非零且距上次清零超过30秒时，开启新的会话
            renewSessionId();
        }

        // Records when the total last fell to zero, so the 30 s gap above is measured from that
        // moment.
        if (lastEventCount != 0 && total == 0) {
            lastTime = System.currentTimeMillis();
        }
        lastEventCount = total;

        return total;
    }


    /**
     * 记录最后成功发送时间
     */
    public void setLastReportTime(long time) {
        Preferences.setLong("", time);
    }


    /**
     * 完善event信息
     */
    void fillEventDetails(List<AppEvent> eventList) {
        // appInfo is read without a null check, so this is for use after start(). Each event gets
        // the version and channel, the old-user flag, and all of its parameters as a JSON string
        // in its event value.
        JSONObject jsonObject;

        for (AppEvent event : eventList) {
            event.setVersionCode(appInfo.getVersionCode());
            event.setVersionName(appInfo.getVersionName());
            event.setChannel(appInfo.getChannel());

            Bundle param = event.getParameters();

            // An event with no parameters gets a new Bundle, so the flag and the JSON are always
            // set.
            if (param == null) {
                param = new Bundle();
            }

            param.putBoolean("is_old_user_acm", SettingsHelper.isOldUserFlag());
            event.setParameters(param);

            jsonObject = new JSONObject();
            Set<String> keys = param.keySet();

            for (String key : keys) {
                try {
                    // JSONObject.put with a null value removes the key, so "NULL" is stored to
                    // keep it present.
                    if (param.get(key) == null) {
                        jsonObject.put(key, "NULL");
                    } else {
                        jsonObject.put(key, param.get(key));
                    }

                } catch (JSONException ignored) {
                }
            }
            event.setEventValue(jsonObject.toString());
        }
    }


    /**
     * The event name comes first here but second in the public tracking methods; the network type
     * is read when the event is built.
     */
    private AppEvent buildEvent(int event, String moduleName, Bundle parameters, int fromId, int uploadType, long time,
                                boolean encrypt, boolean secondaryEvent) {
        AppEvent appEvent = new AppEvent();

        appEvent.setEventName(event);
        appEvent.setModuleName(moduleName);
        appEvent.setUploadType(uploadType);
        appEvent.setFromId(fromId);
        appEvent.setTime(time);
        appEvent.setSessionID(sessionId);
        appEvent.setNetworkType(NetworkTypes.getNetworkType(AnalyticsCore.getContext()));
        appEvent.setUsed(0);
        appEvent.setParameters(parameters);
        appEvent.setEncrypt(encrypt);
        appEvent.setSecondaryProperties(secondaryEvent);

        return appEvent;
    }



    /**
     * 交由事件收集器处理Bundle事件
     */
    public void addBundleEvent(Bundle bundle) {
        // Passes the Bundle to the AnalyticsTracker that was created with this manager.
        bundleCollector.handleEvent(bundle);
    }

    /**
     * Reacts to screen on and off, connectivity changes and time ticks by driving the dispatcher
     * and the tracker.
     */
    class AnalyticsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null)
                return;
            if (action.equals(Intent.ACTION_SCREEN_ON)) {

                // With inner-event upload and screen dots enabled, either a named count event or
                // an explicitly flushed duration event is recorded; otherwise an upload is
                // scheduled instead.
                if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_UPLOAD_INNER_EVENT) && AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_SCREEN_ON_OR_OFF_INNER_DOT)) {
                    if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT)) {
                        ErrorReporter.getInstance().recordEvent("xalex_screen_on");
                        InnerEventLogger.logEvent("");
                    } else {
                        DurationEvent screenOn = ErrorReporter.getInstance().createDuration();
                        screenOn.setExplicitFlush();

                        screenOn.track(67260789);
                        InnerEventLogger.logEvent("");
                    }
                } else {
                    eventProcessor.scheduleUpload();
                }


                // These steps run whatever the flags above are; screen-off sends no heartbeat.
                eventProcessor.sendHeartbeat(1);
                eventProcessor.checkSessionTimeout();
                eventProcessor.scheduleDelayedReport("3");

                // submit events
                Bundle bundle = new Bundle();
                // Screen-on is passed to the tracker as a Bundle carrying the int 128.
                bundle.putInt("", 128);
                bundleCollector.handleEvent(bundle);

                // The start time is kept only when duration tracking is on; screen-off reads it
                // back.
                if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_SCREEN_ON_DURATION)) {
                    screenOnSince.set(SystemClock.elapsedRealtime());
                }

                // Screen-on, screen-off and time tick each check their own ConditionChecker index
                // (2, 3 and 1) and need a network before flushing.
                if (ConditionChecker.isEnabled(2) && NetworkUtils.isNetworkAvailable(context)) {
                    eventProcessor.scheduleFlush();
                }
                StatusReporter.report(context, appInfo, "screen_on");
                ReportSender.scheduleSend(context, appInfo);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_UPLOAD_INNER_EVENT) && AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_SCREEN_ON_OR_OFF_INNER_DOT)) {
                    if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_SCREEN_ON_OR_OFF_COUNT_DOT)) {
                        ErrorReporter.getInstance().recordEvent("xalex_screen_off");
                        InnerEventLogger.logEvent("");
                    } else {
                        DurationEvent screenOff = ErrorReporter.getInstance().createDuration();
                        screenOff.setExplicitFlush();

                        screenOff.track(67295861);
                        InnerEventLogger.logEvent("");
                    }
                }

                if (ConditionChecker.isEnabled(3) && NetworkUtils.isNetworkAvailable(context)) {
                    eventProcessor.scheduleFlush();
                }

                if (AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_TRACK_SCREEN_ON_DURATION)) {
                    long duration = 0L;
                    // For example, screen-on at 5000 ms and screen-off at 65000 ms give 60000 ms.
                    // If neither mark is set, a duration of 0 is still sent.
                    long start = screenOnSince.get();
                    if (start > 0) {
                        duration = SystemClock.elapsedRealtime() - start;
                        // Clearing the mark makes a second screen-off without a screen-on use the
                        // fallback.
                        screenOnSince.set(0);
                    } else {
                        // No screen-on time recorded: fall back to the activity start time.
                        start = activeSince.get();
                        if (start > 0) {
                            duration = SystemClock.elapsedRealtime() - start;
                        }

                        // activeSince is cleared only on this fallback path.
                        activeSince.set(0);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("", 1024);
                    bundle.putLong("", duration);
                    bundleCollector.handleEvent(bundle);
                }

            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Unlike the screen branches, this one needs a context to reach
                // ConnectivityManager.
                if (context == null) {
                    return;
                }

                NetworkInfo network = null;
                final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                        .CONNECTIVITY_SERVICE);

                if (manager != null) {
                    try {
                        // A failure here leaves network null, so nothing below runs.
                        network = manager.getActiveNetworkInfo();
                    } catch (Exception ignored) {
                    }

                    // Runs only when there is an available network: heartbeat 3, flush, session
                    // check, deferred send, delayed report and status send.
                    if (network != null && network.isAvailable()) {

                        eventProcessor.sendHeartbeat(3);
                        eventProcessor.scheduleFlush();
                        eventProcessor.checkSessionTimeout();
                        eventProcessor.scheduleDeferredSend();
                        eventProcessor.scheduleDelayedReport("4");

                        StatusReporter.report(context, appInfo, "network_changed");
                        ReportSender.scheduleSend(context, appInfo);
                    }
                }
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {

                // Time ticks are ignored unless the heartbeat time-tick option is enabled.
                if (!AnalyticsConfig.ENABLE_UPLOAD_HEARTBEAT_EVENT_SUPPORT_TIME_TICKS.isEnabled()) {
                    return;
                }

                if (ConditionChecker.isEnabled(1) && NetworkUtils.isNetworkAvailable(context)) {
                    eventProcessor.scheduleFlush();
                }
            }
        }
    }

    /**
     * Wall-clock milliseconds when the event total last fell to zero; it starts at 0, so the first
     * non-zero total always renews the session.
     */
    private long lastTime;

    /**
     * 判断当前屏幕是否处于点亮状态
     */
    @SuppressWarnings("deprecation")
    boolean isScreenOn2(Context context) {
        // Below API 20 this asks PowerManager; otherwise any display whose state is not STATE_OFF
        // counts as on. Any exception, including a missing service, gives false.
        int sdk = android.os.Build.VERSION.SDK_INT;

        boolean on = false;

        try {
            if (sdk < 20) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                on = pm.isScreenOn();
            } else {
                DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

                for (Display display : dm.getDisplays()) {
                    if (display.getState() != Display.STATE_OFF) {
                        on = true;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
        }

        return on;
    }

    /**
     * INSTANCE is built the first time getInstance() loads this holder class, and JVM class
     * initialisation runs that only once.
     */
    private static class SingletonHolder {
        private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }
}
