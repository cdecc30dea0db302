/*
 * Bolts continuation run after a PendingPromptListener's delay; it ignores the task's result and
 * reruns preferGooglePlay with that listener's prompt, its context and the stored update info.
 */
package com.miralor.core;

import bolts.Continuation;
import bolts.Task;

class DismissContinuation implements Continuation<Void, Object> {
    final PendingPromptListener owner;

    DismissContinuation(PendingPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        owner.prompt.preferGooglePlay(owner.prompt.context, owner.info);
        return null;
    }
}
