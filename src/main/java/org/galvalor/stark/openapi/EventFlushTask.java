/*
 * Records a batch of events through StarkAdManager.recordEvents with the shared application
 * context, then triggers a TrackingManager flush only when StarkAdManager.mainProcessName equals
 * StarkAdManager.deviceId. StarkAdManager.appContext must already be set when call runs; call
 * returns null.
 */
package org.galvalor.stark.openapi;

import java.util.List;
import java.util.concurrent.Callable;

import org.galvalor.stark.core.tracking.TrackingManager;

final class EventFlushTask implements Callable{
    final List events;

    EventFlushTask(List events) {
        this.events = events;
    }

    @Override
    public Object call(){
        StarkAdManager.recordEvents(StarkAdManager.appContext, this.events);
        if (StarkAdManager.mainProcessName.equals(StarkAdManager.deviceId)) {
            TrackingManager.getInstance(StarkAdManager.appContext).triggerFlush();
        }
        return null;
    }
}
