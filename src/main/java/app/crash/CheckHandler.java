/*
 * Main-looper handler that calls the scheduler's check on every message it receives, whatever the
 * message's code.
 */
package app.crash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that runs the crash check
 */
class CheckHandler extends Handler {
    final CrashGuardScheduler owner;

    CheckHandler(CrashGuardScheduler owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.checkAndSchedule();
    }
}
