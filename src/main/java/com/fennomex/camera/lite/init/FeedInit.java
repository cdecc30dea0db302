/*
 * Registers a new FeedCallback as the feed module's action callback; the context is only checked
 * for null, throwing if absent, and is not otherwise used.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.feed.FeedActionCallback;
import com.fennomex.camera.lite.feed.FeedCallbackHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedInit {
    public static final FeedInit instance = new FeedInit();

    private FeedInit() {
    }

    public static final void initFeed(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        FeedCallbackHolder.companion.setCallback((FeedActionCallback)(new FeedCallback()));
    }
}
