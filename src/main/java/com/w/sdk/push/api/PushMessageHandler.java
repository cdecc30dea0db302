package com.w.sdk.push.api;

import android.content.Context;

import com.peltevio.sdk.push.model.PushMessage;

/**
 * Handles the messages of one type.
 */
public interface PushMessageHandler {
    void handle(PushMessage message, Context context) throws Exception;
}
