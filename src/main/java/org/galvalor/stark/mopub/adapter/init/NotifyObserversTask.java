/*
 * Runnable that marks SDK setup as done and then notifies the manager's observers on the thread
 * that runs it.
 */
package org.galvalor.stark.mopub.adapter.init;

class NotifyObserversTask implements Runnable {
    final SdkInitListener listener;

    NotifyObserversTask(SdkInitListener sdkListener) {
        listener = sdkListener;

    }

    @Override
    public void run() {
        MoPubInitManager.initialized = true;
        // Observable.notifyObservers does nothing unless setChanged was called first, so the order
        // matters.
        listener.manager.setChanged();
        listener.manager.notifyObservers();
    }
}
