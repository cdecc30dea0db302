package com.w.sdk.push.parser;

import android.content.Context;
import android.text.TextUtils;

import com.peltevio.sdk.push.model.PushMessage;

import java.util.Map;

/**
 * Reads a push message from the data of an FCM message: msg_id, module, type, content (JSON),
 * server_time (seconds) and expire (seconds the message stays valid).
 */
public final class PushMessageParser {
    private PushMessageParser() {
    }

    /** Null when the data is not a push message of this SDK. */
    public static PushMessage parse(Context context, Map<String, String> data, long sentTime) {
        String msgId = data.get("msg_id");
        String content = data.get("content");
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(content)) {
            return null;
        }
        PushMessage message = new PushMessage();
        message.msgId = msgId;
        message.content = content;
        try {
            message.module = Integer.parseInt(data.get("module"));
            message.type = TextUtils.isEmpty(data.get("type")) ? 0 : Integer.parseInt(data.get("type"));
            message.serverTime = TextUtils.isEmpty(data.get("server_time")) ? sentTime / 1000 : Long.parseLong(data.get("server_time"));
            message.expireOffset = TextUtils.isEmpty(data.get("expire")) ? 7 * 24 * 3600 : Long.parseLong(data.get("expire"));
        } catch (NumberFormatException e) {
            return null;
        }
        // Sent at or after it was made: the message counts as new (not yet handled).
        message.lastServerTime = Math.max(sentTime / 1000, message.serverTime);
        return message;
    }
}
