/*
 * Static holder for a LogSink watcher, a UgcGate and a fixed debug flag, reached through the
 * Companion. The Companion's setters reject null and store values through the access$ bridges, and
 * PromotionInfo reads the gate back through getCallback.
 */
package app.share;

import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatcherHolder {

    private static LogSink watcher;

    /**
     * A compile-time false, so isEnabled and Companion.isEnabled always return false.
     */
    private static final boolean enabled = false;

    /**
     * Callback to verify is ugc available.
     */
    private static UgcGate callback;

    /**
     * Created during class initialization; its methods read and write the static fields above
     * through the access$ methods.
     */
    public static final WatcherHolder.Companion Companion = new WatcherHolder.Companion((DefaultConstructorMarker) null);


    public static final UgcGate access$getCallback$cp() {
        return callback;
    }

    // Static form of Companion.isEnabled for the Kotlin callers.
    public static boolean isEnabled() {
        return enabled;
    }

    public static final boolean access$isEnabled$cp() {
        return enabled;
    }

    public static final void access$setWatcher$cp(LogSink newWatcher) {
        watcher = newWatcher;
    }

    public static final void access$setCallback$cp(UgcGate newCallback) {
        callback = newCallback;
    }


    public static final class Companion {

        private Companion() {
        }

        public final UgcGate getCallback() {
            return WatcherHolder.access$getCallback$cp();
        }

        public final boolean isEnabled() {
            return WatcherHolder.access$isEnabled$cp();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Follows the same pattern as setCallback, rejecting null before storeWatcher writes the
         * field.
         */
        public final void setWatcher(LogSink watcher) {
            Intrinsics.checkParameterIsNotNull(watcher, "watcher");
            this.storeWatcher(watcher);
        }

        public final void storeWatcher(LogSink watcher) {
            WatcherHolder.access$setWatcher$cp(watcher);
        }

        /**
         * Rejects null through Intrinsics; storeCallback skips that check and writes whatever it
         * is given.
         */
        public final void setCallback(UgcGate callback) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            this.storeCallback(callback);
        }

        public final void storeCallback(UgcGate callback) {
            WatcherHolder.access$setCallback$cp(callback);
        }
    }
}
