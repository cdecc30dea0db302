/*
 * Handler bound to the looper of TrackingStore's tracking thread; it adds no message handling and
 * only runs the runnables that TrackingStore.post gives it.
 */
package org.galvalor.stark.core.tracking;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHandler extends Handler {
    final TrackingStore owner;

    ThreadHandler(TrackingStore owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
}
