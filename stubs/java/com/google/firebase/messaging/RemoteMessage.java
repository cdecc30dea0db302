// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a received message, read
// from the extras of the delivery intent as FCM hands them over.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** The data payload: every extra that is not FCM's own (google.*, gcm.*, from, collapse_key). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from") || key.equals("collapse_key")) {
                continue;
            }
            Object value = extras.get(key);
            if (value != null) {
                data.put(key, value.toString());
            }
        }
        return data;
    }

    public String getMessageId() {
        return extras.getString("google.message_id");
    }

    public long getSentTime() {
        Object sent = extras.get("google.sent_time");
        try {
            return sent == null ? 0L : Long.parseLong(sent.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public Notification getNotification() {
        return extras.containsKey("gcm.notification.title")
                ? new Notification(extras.getString("gcm.notification.title"), extras.getString("gcm.notification.body")) : null;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
