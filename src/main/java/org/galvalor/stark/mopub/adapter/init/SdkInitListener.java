/*
 * Receives the SDK's init-finished callback and defers notification by posting a task to the
 * manager's main-thread handler.
 */
package org.galvalor.stark.mopub.adapter.init;

import com.mopub.common.SdkInitializationListener;

class SdkInitListener implements SdkInitializationListener {
    final MoPubInitManager manager;

    SdkInitListener(MoPubInitManager manager) {
        this.manager = manager;
    }

    /**
     * Posts with a 1000 ms delay, so observers hear of completion only after that delay.
     */
    @Override
    public void onInitializationFinished() {
        //SDK initialization has finished.
        manager.handler.postDelayed(new NotifyObserversTask(this), 1000);
    }

}
