/*
 * Starts the sticker manager with an empty StickerConfig, a StickerShareCallback holding the
 * context, and a log forwarder, then checks the builder; unlike the ad or store setups, no
 * exception is caught here, so a failure reaches the caller.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.pribetix.camera.sticker.ShareCallback;
import com.pribetix.camera.sticker.StickerConfig;
import com.pribetix.camera.sticker.StickerManager;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.Intrinsics;

public final class StickerInit {
    public static final StickerInit instance = new StickerInit();

    private StickerInit() {
    }

    public static final void initSticker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StickerManager.Builder builder = StickerManager.INSTANCE.init(context);
        builder.setConfiguration((StickerConfig)(new StickerCallback()));
        builder.setCallback((ShareCallback)(new StickerShareCallback(context)));
        builder.setWatcher((LogSink)(new LogForwarder()));
        builder.checkBuilder();
    }
}
