package com.miralor;

import android.app.Notification;
import android.content.Context;

import com.miralor.data.NoxInfo;

/**
 * Builds the notification of an update, under its id.
 */
public interface NotificationBuilder {
    Notification buildNotification(Context context, NoxInfo info);

    long getId();
}
