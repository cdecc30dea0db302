/*
 * Receives the binding to WaterMarkService: on connection it stores the binder in the static
 * MediaSaver.waterMarkBinder and queues the intent given at construction, and on disconnection it
 * clears that field. A binder of any other type is ignored, so the intent is not queued.
 */
package com.fennomex.camera.lite.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fennomex.camera.lite.services.WaterMarkService;

final class WaterMarkServiceConnection implements ServiceConnection {
    final Intent intent;

    WaterMarkServiceConnection(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service != null && service instanceof WaterMarkService.WaterMarkBinder) {
            MediaSaver.waterMarkBinder = (WaterMarkService.WaterMarkBinder) service;
            MediaSaver.waterMarkBinder.enqueueWaterMark(intent);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MediaSaver.waterMarkBinder = null;
    }
}
