/*
 * Task posted to the main looper; when it runs it fetches the current listener and calls its
 * active-day callback.
 */
package org.h.a.control;

import org.app.scenarized.control.ScenarizedControl;

class DayStatusRunnable implements Runnable {
    final SceneControl control;

    DayStatusRunnable(SceneControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        ScenarizedControl.getListener().onActiveDay();
    }
}
