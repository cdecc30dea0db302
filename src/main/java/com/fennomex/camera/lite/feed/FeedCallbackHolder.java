/*
 * Holds one process-wide FeedActionCallback in a static field, reached through the static
 * accessors or the Companion, which only delegates to them.
 */
package com.fennomex.camera.lite.feed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedCallbackHolder {
    /**
     * A single shared slot, so each register or setCallback call replaces the previous callback.
     */
    private static FeedActionCallback callback;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FeedActionCallback getCallback() {
            return FeedCallbackHolder.getCallback();
        }

        public final void setCallback(FeedActionCallback feedActionCallback) {
            FeedCallbackHolder.setCallback(feedActionCallback);
        }

        /**
         * register rejects null, while setCallback accepts null and clears the slot.
         */
        public final void register(FeedActionCallback callback) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            setCallback(callback);
        }
    }

    public static final FeedActionCallback getCallback() {
        return callback;
    }

    public static final void setCallback(FeedActionCallback feedActionCallback) {
        callback = feedActionCallback;
    }
}
