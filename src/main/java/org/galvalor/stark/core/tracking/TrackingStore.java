/*
 * Process-wide holder for failed tracking tasks. pendingTasks maps each URL to its TrackingTask
 * and is read and changed from the send pools, TrackingManager's thread and the retry thread. The
 * store also owns a HandlerThread that post starts on first use, where delayed retries run.
 * Companion.getInstance creates the single instance lazily from the application context.
 */
package org.galvalor.stark.core.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("StaticFieldLeak")
public final class TrackingStore {
    private Context context;
    /**
     * A ConcurrentHashMap because several threads change it without other locking.
     */
    private ConcurrentHashMap<String, TrackingTask> pendingTasks;
    private HandlerThread thread;
    private Handler handler;

    public static final TrackingStore.Companion Companion = new TrackingStore.Companion(null);

    private static volatile TrackingStore instance;


    private TrackingStore(Context context) {
        this.context = context;
        this.pendingTasks = new ConcurrentHashMap<>();
        // Created here but started only in post, so a store that never posts never starts a
        // thread.
        this.thread = new HandlerThread("stark_tracking_thread");
    }

    /**
     * The marker is ignored; this overload lets Companion reach the private constructor.
     */
    public TrackingStore(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public final ConcurrentHashMap<String, TrackingTask> getPendingTasks() {
        return this.pendingTasks;
    }

    /**
     * Posts the runnable with a delay on the tracking thread, starting it on first use.
     */
    public final void post(Runnable runnable, long delay) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        // The null check and the thread start share the lock so that concurrent first calls start
        // the thread once; calling HandlerThread.start twice would throw
        // IllegalThreadStateException.
        synchronized (this) {
            if (this.handler == null) {
                this.thread.start();
                this.handler = new org.galvalor.stark.core.tracking.ThreadHandler(this, this.thread.getLooper());
            }
        }
        Handler localHandler = this.handler;
        if (localHandler != null) {
            localHandler.postDelayed(runnable, delay);
        }
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TrackingStore getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Double-checked: the unlocked read skips the lock once an instance exists, and the
            // read inside the lock stops two threads from both creating one; instance is volatile
            // so a fully built store is seen.
            if (TrackingStore.peekInstance() == null) {
                synchronized (Reflection.getOrCreateKotlinClass(TrackingStore.class)) {
                    if (peekInstance() == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                        setInstance(new TrackingStore(applicationContext, null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return peekInstance();
        }
    }

    public static final void setInstance(TrackingStore paramTrackingStore) {
        instance = paramTrackingStore;
    }

    public static final TrackingStore peekInstance() {
        return instance;
    }

}
