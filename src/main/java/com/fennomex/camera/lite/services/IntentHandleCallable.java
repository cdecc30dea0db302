/*
 * Callable that runs WaterMarkService.onHandleIntent for one queued intent through the handler's
 * service field; MessageStatHandler submits it with Task.callInBackground, off the handler thread.
 */
package com.fennomex.camera.lite.services;

import android.content.Intent;

import java.util.concurrent.Callable;

class IntentHandleCallable implements Callable<Void> {
    final WaterMarkService.MessageStatHandler service;
    final Intent intent;

    IntentHandleCallable(WaterMarkService.MessageStatHandler service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public Void call() throws Exception {
        service.service.onHandleIntent(intent);
        return null;
    }
}
