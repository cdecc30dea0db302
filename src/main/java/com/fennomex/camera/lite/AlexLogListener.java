/*
 * Singleton AlexListener that passes each logged event id and bundle straight to
 * CameraLogger.logWithBundle.
 */
package com.fennomex.camera.lite;

import android.os.Bundle;

import com.lachesis.common.AlexListener;
import com.fennomex.camera.lite.analytics.CameraLogger;

final class AlexLogListener implements AlexListener {
    public final static AlexLogListener instance = new AlexLogListener();

    @Override
    public final void log(int eventId, Bundle bundle) {
        CameraLogger.logWithBundle(eventId, bundle);
    }
}
