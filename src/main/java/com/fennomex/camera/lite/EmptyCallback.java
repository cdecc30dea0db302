/*
 * No-op active-day listener; MainApplication passes it to ScenarizedControl.init, so active-day
 * notifications are ignored.
 */
package com.fennomex.camera.lite;

import org.app.scenarized.stats.ActiveDayListener;

final class EmptyCallback implements ActiveDayListener {
    public final static EmptyCallback instance = new EmptyCallback();

    @Override
    public final void onActiveDay() {
        // nothing to do
    }
}
