/*
 * Bolts continuation that posts the task's notification under id 273 through the system
 * notification service. A null result posts nothing, and the continuation returns null either way.
 */
package com.fennomex.camera.lite.utils;

import android.app.Notification;
import android.app.NotificationManager;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.MainApplication;

final class NotificationTaskContinuation implements Continuation<Notification, Void> {

    @Override
    public Void then(Task<Notification> task) throws Exception {
        if (task.getResult() != null) {
            NotificationManager manager = (NotificationManager) MainApplication.getAppContext().getSystemService("notification");
            manager.notify(273, task.getResult());
        }

        return null;
    }


}
