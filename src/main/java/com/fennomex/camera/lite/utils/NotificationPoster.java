/*
 * Posts a given notification under a given id through a NotificationManager when called, and
 * returns null. Any exception from notify is swallowed, so call() does not fail because of it.
 */
package com.fennomex.camera.lite.utils;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.concurrent.Callable;

final class NotificationPoster implements Callable<Void> {
    final int notificationId;
    final NotificationManager notificationManager;
    final Notification notification;

    @Override
    public Void call() throws Exception {
        try {
            this.notificationManager.notify(this.notificationId, this.notification);
        } catch (Exception e) {
        }

        return null;
    }

    NotificationPoster(NotificationManager manager, int id, Notification notification) {
        this.notificationManager = manager;
        this.notificationId = id;
        this.notification = notification;
    }
}
