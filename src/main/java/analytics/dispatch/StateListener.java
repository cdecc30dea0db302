/*
 * Upload callback tied to the EventDispatcher it was built with; onResult receives a state code.
 */
package analytics.dispatch;

import app.upload3.UploadManager;

class StateListener implements UploadManager.UploadCallback {
    final EventDispatcher owner;

    StateListener(EventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int state) {

    }
}
