package org.teltabex.xrg.task;

import org.dorravio.library.context.AccountKeys;
import org.teltabex.scheduler.Scheduler;
import org.teltabex.xrg.action.ActionRecorder;

/**
 * One poll of the startup flow: records its action and, for a high-priority poll (referrer,
 * id ready), runs the scheduler's request now instead of at its next planned time.
 */
public class PollTask implements Runnable {
    private final String action;
    private final boolean highPriority;

    public PollTask(String action, boolean highPriority) {
        this.action = action;
        this.highPriority = highPriority;
    }

    @Override
    public void run() {
        ActionRecorder.record(AccountKeys.getContext(), action);
        if (highPriority) {
            Scheduler.triggerExternal();
        }
    }
}
