/*
 * Callable run on the UI thread when the cloud check returns nothing: it reports failure with code
 * -1 and no data, then clears checking so a new check can start.
 */
package app.update.check;

import java.util.concurrent.Callable;

class FailureTask implements Callable {

    final UpdateCallback owner;

    FailureTask(UpdateCallback updateCallback) {
        this.owner = updateCallback;
    }

    public Void notifyFailure() throws Exception {
        this.owner.listener.onResult(false, -1, null);
        this.owner.checker.checking = false;
        return null;
    }

    @Override
    public Void call() throws Exception {
        return notifyFailure();
    }
}
