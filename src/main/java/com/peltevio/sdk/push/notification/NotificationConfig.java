package com.peltevio.sdk.push.notification;

/**
 * How a push notification looks: its icons, and its channel from Android 8.
 */
public class NotificationConfig {
    public int smallIcon;
    public int largeIcon;
    public int labelRes;
    public String channelId;
    /** The android.app.NotificationChannel the app created (kept untyped for older systems). */
    public Object channel;
}
