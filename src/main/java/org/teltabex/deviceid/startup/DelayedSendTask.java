/*
 * Bolts continuation that broadcasts its stored action through DeviceIdManager once the delay task
 * it is chained to completes.
 */
package org.teltabex.deviceid.startup;

import bolts.Continuation;
import bolts.Task;

final class DelayedSendTask implements Continuation<Void, Object> {
    
    final String action;
    
    DelayedSendTask(String action) {
        this.action = action;
    }
    
    @Override
    public Object then(Task<Void> task) throws Exception {
        DeviceIdManager.broadcastAction(action);
        return null;
    }

}
