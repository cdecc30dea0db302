/*
 * Runs on the background executor after startAsync's 3 second delay: it registers ChannelReporter,
 * gives the Scheduler the manager's executor and listener, then starts the pollers.
 */
package org.teltabex.deviceid.startup;

import bolts.Continuation;
import bolts.Task;

import org.teltabex.scheduler.Scheduler;

class PostInitContinuation implements Continuation<Void, Object> {
    
    final DeviceIdManager manager;
    
    PostInitContinuation(DeviceIdManager m) {
        manager = m;
    }
    
    @Override
    public Object then(Task<Void> task) throws Exception {
        ChannelReporter.register();
        
        Scheduler.setExecutor(manager.executor);
        Scheduler.start(manager.listener);
        manager.startPollers();
        return null;
    }

}
