/*
 * Task posted to the main looper once module status has been applied; when it runs it fetches the
 * listener and calls its active-day callback.
 */
package org.h.a.control;

import org.app.scenarized.control.ScenarizedControl;

class ModuleStatusRunnable implements Runnable {
    final SceneControl control;

    ModuleStatusRunnable(SceneControl control) {
        this.control = control;
    }

    @Override
    public void run() {
        ScenarizedControl.getListener().onActiveDay();
    }
}
