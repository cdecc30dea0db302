/*
 * Serialises analytics work onto one background HandlerThread: the send and schedule methods pack
 * events, logs, timestamps and session data into Bundles and post them as numbered Messages to a
 * TrackerHandler on that thread, while the handle, flush and enqueue methods take such messages or
 * bundles and act on in-memory buffers. Events and logs wait in synchronized lists that keep
 * roughly the newest 1000 and 800 entries until EventStorage saves them and the lists are cleared.
 * Most delayed scheduling first removes a pending message of the same code, so repeated calls
 * coalesce into one. Upload paths run only once initManager has set the manager and
 * manager.isClosed() is true; StartupTask sets the manager's closed flag after startup.
 */
package analytics.dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;
import org.zenlatec.analytics.core.TraceLogger;
import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.util.AppUtils;
import org.zenlatec.analytics.util.NetUtils;
import org.zenlatec.analytics.util.Preferences;
import org.zenlatec.analytics.util.StatusStore;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.biz.core.domain.LogData;
import org.zenlatec.analytics.biz.core.domain.SessionRequest;
import org.zenlatec.analytics.biz.core.domain.UploadRequest;
import app.enrich.IntervalPolicy;
import app.policy.DefaultIntervalPolicy;
import app.storage.EventStorage;
import analytics.storage.SessionTimer;
import app.upload.BaseUploadStrategy;
import app.upload.strategy.DebugUploadStrategy;
import app.upload.strategy.DefaultUploadStrategy;
import app.upload.strategy.ImmediateUploadStrategy;
import app.upload.strategy.NoRetryUploadStrategy;
import app.upload.strategy.NormalUseUploadStrategy;
import app.upload.trigger.BundleUploadTrigger;
import app.upload2.EventUploader;
import app.upload3.UploadManager;

public class EventDispatcher {
    
    /**
     * Static and volatile, so one value is shared by every instance and is visible across threads;
     * written by setSessionId and read by getSessionId.
     */
    private static volatile long sessionId;
	private Handler handler;
	/**
	 * Event buffer: handleEventMessage appends and drops the oldest past 1000, flushEvents saves
	 * and clears it. The synchronized wrapper guards single calls, not the save-then-clear
	 * sequence.
	 */
	private List<AppEvent> pendingEvents = Collections.synchronizedList(new ArrayList<AppEvent>());
	/**
	 * Log buffer with the same role: enqueueLog appends under an 800 cap, flushLogs saves and
	 * clears it.
	 */
	private List<LogData> pendingLogs = Collections.synchronizedList(new ArrayList<LogData>());
	
	/**
	 * Null until initManager runs; the upload paths check it, but flushEvents uses it directly, so
	 * flushEvents must not run before initManager.
	 */
	AnalyticsManager manager;
	EventStorage uploadPolicy;
	private UploadManager sender;
	
	/**
	 * HandlerThread.getLooper blocks until the new thread's Looper exists, so the handler and
	 * SessionTimer are both bound to that single worker thread.
	 */
	private EventDispatcher(){
	    HandlerThread thread = new HandlerThread("");
        thread.start();
        Looper looper = thread.getLooper();
        createHandler(looper);
        initServices(looper);
	}
	
	/**
	 * Reports the daily-active event at most twice per window. A window restarts when the computed
	 * day start differs from the stored one, or when more than six hours have passed since the
	 * stored window start. Example: a third call two hours after the first on the same day raises
	 * counts from 2 to 3 and sends nothing.
	 */
	final void reportDailyActive() {
        Calendar calendar;
        Calendar now;
        try {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(""));
            now = Calendar.getInstance(TimeZone.getTimeZone(""));
        } catch (Exception e) {
            return;
        }
        // Truncating to midnight makes todayStartTime identify the day, so it can be compared with
        // the stored day start.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        long todayStartTime = calendar.getTimeInMillis();
        long lastDayStartTime = Preferences.getLong("", 0L);
        long current = now.getTimeInMillis();
        long last = Preferences.getLong("", 0L);
        int counts = Preferences.getInt("", 0);
        
        if (todayStartTime != lastDayStartTime) {
            Preferences.putLong("", todayStartTime);
            Preferences.putLong("", current);
            counts = 0;
        } else {
            long delta = current - last;
            // 6 * 60 * 60 * 1000 is six hours in milliseconds; a longer gap opens a new window
            // within the same day.
            if (delta > 6 * 60 * 60 * 1000) {
                Preferences.putLong("", current);
                counts = 0;
            }
        }
        counts++;
        // The count is stored only while it is at most 2, so later calls keep reading 2 and stay
        // silent until the window resets.
        if (counts <= 2) {
            Preferences.putInt("", counts);
            // In explicit-flush mode the event goes through a DurationEvent marked for explicit
            // flush instead of a direct report.
            if(AppUtils.isExplicitFlushMode()){
                DurationEvent event = ErrorReporter.getInstance().createDurationEvent();
                event.setExplicitFlush();
                event.track(67301493);
            }else{
                ErrorReporter.getInstance().reportEvent(67301493);
            }
            TraceLogger.log("");
        }
    }
	
	private IntervalPolicy createConfig() {
	    return new DefaultIntervalPolicy();
	}
	
	/**
	 * Removing the pending message first keeps a single retry, due 12 seconds after the most
	 * recent call.
	 */
	void scheduleRetry(){
	    handler.removeMessages(22);
	    handler.sendEmptyMessageDelayed(22, 12 * 1000);
	}
	
	void scheduleSync(){
	    // Unlike the other schedulers this removes nothing first, so each call adds another
	    // message three seconds out.
	    handler.sendMessageDelayed(handler.obtainMessage(9), 3000);
	}
	
	/**
	 * Before startup the request is dropped, not deferred; afterwards it replaces any pending
	 * flush and fires after three seconds.
	 */
	public void scheduleFlush(){
	    if (manager != null && manager.isClosed()) {
            handler.removeMessages(15);
            handler.sendMessageDelayed(handler.obtainMessage(15), 3000);
        }
	}
	
	/**
	 * Same gating as scheduleFlush but with zero delay, so the message runs as soon as the worker
	 * thread is free.
	 */
	public void triggerImmediateFlush(){
        if (manager != null && manager.isClosed()) {
            handler.removeMessages(23);
            handler.sendMessageDelayed(handler.obtainMessage(23), 0);
        }
 }
	
	public Handler getHandler(){
	    return handler;
	}

	/**
	 * Until this runs, manager is null and every path that checks it does nothing.
	 */
	void initManager(){
	    manager = AnalyticsManager.getInstance();
	}
	
	public AnalyticsManager getManager(){
	    return manager;
	}
	
	public EventStorage getUploadPolicy(){
	    return uploadPolicy;
	}
	
	public UploadManager getSender(){
	    return sender;
	}
	
	public long getSessionId(){
	    return sessionId;
	}
	
	/**
	 * Resets the session timer when the gap since the stored last-active time exceeds 10 minutes
	 * for a new user or 60 minutes otherwise, or is negative, as after the clock moves backwards.
	 * Example: a gap of 15 minutes resets only for a new user.
	 */
	final void checkSessionTimeout(){
	    long current = System.currentTimeMillis();
        long last = StatusStore.getLastActiveTime();
        if (AppUtils.isNewUser(AnalyticsCore.getContext())) {
            long delta = current - last;
            if (delta > 10 * 60 * 1000 || delta < 0) {
                SessionTimer.reset();
            }
        } else {
            long delta = current - last;
            if (delta > 60 * 60 * 1000 || delta < 0) {
                SessionTimer.reset();
            }
        }
	}
	
	void scheduleCleanup() {
	    handler.removeMessages(8);
	    handler.sendEmptyMessageDelayed(8, 10 * 1000);
    }
	
	/**
	 * Uploads one event straight away, bypassing pendingEvents: it syncs the stored per-module
	 * flags, fills details into a one-element list and hands it to the sender with a
	 * StateListener. Nothing happens before startup or when the bundle holds no request.
	 */
	final void handleSingleEvent(Bundle subdata){
        UploadRequest request = subdata.getParcelable("b_k_e_d");
        if(manager!=null && manager.isClosed()){
            if(request!=null) {
                AppEvent event = request.getEvent();
                saveFlag(event.getModuleName(), event.isEncrypt());
                updateFlag(event.getModuleName(), event.isSecondaryProperties());
                List<AppEvent> events = new ArrayList<AppEvent>();
                events.add(event);
                manager.fillEventDetails(events);
                sender.uploadList(events, manager.getAppInfo(), new StateListener(EventDispatcher.this));
            }
        }
	}
	
    final void scheduleDeferredSend(){
        handler.removeMessages(11);
        handler.sendMessageDelayed(handler.obtainMessage(11), 500);
    }
    
    static EventDispatcher create() {
         return new EventDispatcher();
    }
    
	/**
	 * SessionTimer receives the worker Looper, so its work shares the dispatcher's thread.
	 */
	private void initServices(Looper looper) {
        uploadPolicy = EventStorage.getInstance();
        sender = UploadManager.create();
        SessionTimer.init(AnalyticsCore.getContext(), looper);
    }
	
	final void restoreSessionId(Bundle bundle) {
        StatusStore.setSessionId(bundle.getLong(""));
    }
	
	/**
	 * The delay comes from AppUtils.getUploadInterval, and the pending upload message is replaced,
	 * so the timer restarts on every call.
	 */
	final void scheduleUpload() {
        handler.removeMessages(10);
        long interval = AppUtils.getUploadInterval();
        handler.sendMessageDelayed(handler.obtainMessage(10), interval);
    }
	
	private void createHandler(final Looper looper){
	    handler = new TrackerHandler(EventDispatcher.this,looper);
	}
	
	
	void saveTimestamp(Bundle bundle){
	    String key = bundle.getString("");
        long timestamp = bundle.getLong("");
        StatusStore.saveTimestamp(key, timestamp);
	}

	
	/**
	 * Passes the log's module name, together with this dispatcher, to a new EventUploader.
	 */
	void handleLogMessage(Message msg){
	    LogData logData = msg.getData().getParcelable("");
        new EventUploader().upload(EventDispatcher.this, logData.getModuleName());
	}
	
    /**
     * selectStrategy also stamps a strategy id on the event before it is wrapped, and the message
     * is posted as code 1 with no delay.
     */
    final void sendEventMessage(AppEvent appEvent,boolean isRealTime) {
        Message msg = handler.obtainMessage();
        UploadRequest request = UploadRequest.create(appEvent, appEvent.getModuleName(),selectStrategy(appEvent,isRealTime));
        Bundle data = new Bundle();
        data.putParcelable("b_k_e_d", request);
        msg.what = 1;
        msg.setData(data);
        handler.sendMessage(msg);
    }
	
    final void saveSessionRange(Bundle bundle) {
        String id = bundle.getString("");
        long start = bundle.getLong("");
        long end = bundle.getLong("");
        StatusStore.saveRange(id, start, end);
    }
	
    final void sendFlushMessage() {
        Message handlerMsg = handler.obtainMessage();
        handlerMsg.what = 3;
        handler.sendMessage(handlerMsg);
    }

	
    final void sendUserId(String sessionId) {
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("", sessionId);
        msg.what = 12;
        msg.setData(data);
        handler.sendMessage(msg);
    }
	
	/**
	 * Only code 5 clears earlier pending copies. A bundle without an UploadRequest is dropped and
	 * the obtained Message is never sent.
	 */
	private void sendDelayedBundle(Bundle bundle,int msgWhat) {
        if (msgWhat == 5) {
            handler.removeMessages(5);
        }
        Message msg = handler.obtainMessage();
        msg.what = msgWhat;
        UploadRequest request = bundle.getParcelable("b_k_e_d");
        if (request != null) {
            msg.setData(bundle);
            long interval = AppUtils.getUploadInterval();
            handler.sendMessageDelayed(msg, interval);
        }
    }
	
    void handleStringBundle(Bundle bundle){
        String id = bundle.getString("");
        SessionTimer.update(id);
    }
    
    /**
     * Like sendEventMessage with isRealTime true, but posted as code 14.
     */
    final void sendRealtimeEvent(AppEvent appEvent) {
        Message msg = handler.obtainMessage();
        UploadRequest request = UploadRequest.create(appEvent, appEvent.getModuleName(), selectStrategy(appEvent, true));
        Bundle data = new Bundle();
        data.putParcelable("b_k_e_d", request);
        msg.what = 14;
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Only a successful save clears the buffer and posts code 20 with the same data; after a
     * failed save the logs stay buffered for a later attempt.
     */
    void flushLogs(Message msg) {
        if(uploadPolicy.saveLogs(pendingLogs)) {
            pendingLogs.clear();
            Message newMsg = handler.obtainMessage();
            newMsg.what = 20;
            newMsg.setData(msg.getData());
            handler.sendMessageDelayed(newMsg, 0);
        }
    }
    
	/**
	 * With a null event selectStrategy returns NoRetryUploadStrategy. Removing every pending code
	 * 6 collapses a burst into one message carrying only the latest module.
	 */
	final void sendModuleMessage(String module) {
        handler.removeMessages(6);
        Message msg = handler.obtainMessage();
        UploadRequest request = UploadRequest.create(null, module, selectStrategy(null, false));
        Bundle data = new Bundle();
        data.putParcelable("b_k_e_d", request);
        msg.what = 6;
        msg.setData(data);
        handler.sendMessageDelayed(msg, 500);
    }
	
    /**
     * The delay is derived from the request and the current buffer size. removeMessages(2) runs
     * for either code, so a non-urgent send also cancels a pending urgent one.
     */
    private void sendWithDelay(Bundle bundle,int msgWhat) {
        Message msg = handler.obtainMessage();
        msg.what = msgWhat;
        UploadRequest request = bundle.getParcelable("b_k_e_d");
        if (request != null) {
            handler.removeMessages(2);
            msg.setData(bundle);
            handler.sendMessageDelayed(msg, request.getDelay(pendingEvents.size()));
        }
    }

    /**
     * A null bundle is ignored.
     */
    void dispatchBundle(Bundle bundle){
        if (bundle != null) {
            new BundleUploadTrigger().onTrigger(bundle,EventDispatcher.this);
        }
    }
    
    /**
     * Appends the log, dropping the oldest once more than 800 are held. After startup it schedules
     * code 19 half a second out, and each new log restarts that delay, so a burst yields one
     * message.
     */
    void enqueueLog(Message msg){
        Bundle bundle = msg.getData();
        LogData event = bundle.getParcelable("");
        if(event!=null){
            if(pendingLogs.size()>800){
                pendingLogs.remove(0);
            }
            pendingLogs.add(event);
        }
        if (manager != null && manager.isClosed() && event != null) {
            Message newMsg = handler.obtainMessage();
            newMsg.what = 19;
            newMsg.setData(bundle);
            handler.removeMessages(19);
            handler.sendMessageDelayed(newMsg, 500);
        }
    }

    /**
     * Posts code 21 after 500 ms, replacing any pending one.
     */
    public final void scheduleDelayedReport(String type) {
        handler.removeMessages(21);
        Message msg = handler.obtainMessage(21);
        handler.sendMessageDelayed(msg, 500);
    }
    
    final void sendNameTime(String eventId, long timestamp) {
        Message handlerMsg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("", eventId);
        bundle.putLong("", timestamp);
        handlerMsg.what = 13;
        handlerMsg.setData(bundle);
        handler.sendMessage(handlerMsg);
    }
    
	final void sendNameRange(String name, long start, long end) {
        Message msg = handler.obtainMessage();
        msg.what = 16;
        Bundle b = new Bundle();
        b.putString("", name);
        b.putLong("", start);
        b.putLong("", end);
        msg.setData(b);
        handler.sendMessage(msg);
    }
	
	public void setSessionId(long sessionId){
	    EventDispatcher.sessionId = sessionId;
	}
	
	/**
	 * Picks the strategy and stamps its id on the event. An AUTO event sent in real time gets
	 * Immediate (4). Otherwise an AUTO event gets Debug (1) for a new user on Wi-Fi when the
	 * new-install flag is on, Default (2) when allowed and connected, and NormalUse (3) in other
	 * cases. Any other upload type gets NoRetry (5). With no event only isRealTime decides, and no
	 * id is stamped.
	 */
	private BaseUploadStrategy selectStrategy(AppEvent event, boolean isRealTime) {
        BaseUploadStrategy strategy;
        if (event != null) {
            if (event.getUploadType() == AlexAnalytics.FlushBehavior.AUTO.ordinal()) {
                if (isRealTime) {
                    strategy = new ImmediateUploadStrategy();
                    event.setStrategyId(String.valueOf(4));
                } else {
                    if (AnalyticsConfig.ENABLE_NEW_INSTALL_STRATEGY.isEnabled() && AppUtils.isNewUser(AnalyticsCore.getContext())
                            && NetUtils.isWifi(AnalyticsCore.getContext())) {
                        strategy = new DebugUploadStrategy();
                        event.setStrategyId(String.valueOf(1));
                    } else if (AppUtils.isDefaultStrategyAllowed() && NetUtils.isConnected()) {
                        strategy = new DefaultUploadStrategy();
                        event.setStrategyId(String.valueOf(2));
                    } else {
                        strategy = new NormalUseUploadStrategy();
                        event.setStrategyId(String.valueOf(3));
                    }
                }
            } else {
                strategy = new NoRetryUploadStrategy();
                event.setStrategyId(String.valueOf(5));
            }
        } else {
            if(isRealTime){
                strategy = new ImmediateUploadStrategy();
            }else{
                strategy = new NoRetryUploadStrategy();
            }
        }
        return strategy;
    }
	
	final void sendSessionTime(long time) {
        Message msg = handler.obtainMessage();
        msg.what = 17;
        Bundle bundle = new Bundle();
        bundle.putLong("", time);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
	
	/**
	 * Skipped while ENABLE_ALEX is off. It replaces a pending heartbeat and fires after 6 seconds,
	 * plus the upload interval when what is 1; with a 30000 ms interval the delay is 36000 ms.
	 */
	final void sendHeartbeat(int what) {
        if (!AnalyticsConfig.ENABLE_ALEX.isEnabled()) {
            return;
        }
        handler.removeMessages(7);
        SessionRequest request = SessionRequest.create(createConfig());
        Bundle b = new Bundle();
        b.putParcelable("", request);
        b.putInt("", what);
        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.setData(b);
        long delay = what == 1 ? AppUtils.getUploadInterval() : 0;
        handler.sendMessageDelayed(msg, 6000 + delay);
    }
	
	   /**
	    * Writes only when the value differs from the stored one, which avoids redundant storage
	    * writes.
	    */
	   private void updateFlag(String eventKey, boolean encryptRandomKeys) {
	        boolean saved = StatusStore.isSecondaryProperties(eventKey);
            if (encryptRandomKeys != saved) {
                StatusStore.setSecondaryProperties(eventKey, encryptRandomKeys);
            }
	    }
		
	   final void sendLog(LogData event) {
        Message handlerMsg = handler.obtainMessage();
        Bundle b = new Bundle();
        b.putParcelable("", event);
        handlerMsg.what = 18;
        handlerMsg.setData(b);
        handler.sendMessage(handlerMsg);
    }
	
    /**
     * Buffers the event and syncs its stored flags, then after startup schedules a send: code 2
     * for urgent requests and code 3 for the rest.
     */
    void handleEventMessage(Message msg) {
        Bundle bundle = msg.getData();
        UploadRequest request = bundle.getParcelable("b_k_e_d");
        if (request != null) {
            // The oldest event is dropped only when more than 1000 are held, so the buffer peaks
            // at 1001.
            if (pendingEvents.size() > 1000) {
                pendingEvents.remove(0);
            }
            AppEvent event = request.getEvent();
            pendingEvents.add(event);
            saveFlag(event.getModuleName(), event.isEncrypt());
            updateFlag(event.getModuleName(), event.isSecondaryProperties());
        }
        if (manager != null && manager.isClosed() && request != null) {
            if (request.isUrgent()) {
                sendWithDelay(bundle,2);
            } else {
                sendWithDelay(bundle,3);
            }
        }
    }
	
	/**
	 * Saves everything buffered. Only on success is the buffer cleared and the triggering bundle
	 * forwarded: delayed by the upload interval when the request is delayed, otherwise passed at
	 * once to BundleUploadTrigger. After a failed save the events stay buffered for the next
	 * flush.
	 */
	public final void flushEvents(Bundle bundle) {
        // This is the live list itself, not a copy, so fillEventDetails and saveEvents work on the
        // buffer directly.
        List<AppEvent> flushableEvents = pendingEvents;
        manager.fillEventDetails(flushableEvents);
        if(uploadPolicy.saveEvents(flushableEvents)) {
            pendingEvents.clear();
            if (bundle != null) {
                UploadRequest request = bundle.getParcelable("b_k_e_d");
                if (request != null && request.getEvent() != null) {
                    if (request.isDelayed()) {
                        sendDelayedBundle(bundle,5);
                    } else {
                        dispatchBundle(bundle);
                    }
                }
            }
        }
    }
	
	/**
	 * Runs the task on the worker thread; Handler.post returns false when the Looper is exiting.
	 */
	boolean postTask(Runnable task){
	    return handler.post(task);
	}
	
    /**
     * Writes only when the flag differs from the stored one.
     */
    private void saveFlag(String event, boolean encryptRandomKeys) {
        boolean saved = StatusStore.isEncrypt(event);
        if (encryptRandomKeys != saved) {
            StatusStore.setEncrypt(event, encryptRandomKeys);
        }
    }
}
