/*
 * Continuation attached to each background intent task by MessageStatHandler; its then ignores the
 * finished task and returns null.
 */
package com.fennomex.camera.lite.services;

import bolts.Continuation;
import bolts.Task;

class HandlerTaskContinuation implements Continuation<Void, Object> {
    final WaterMarkService.MessageStatHandler handler;

    HandlerTaskContinuation(WaterMarkService.MessageStatHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        /* no-op */
        return null;
    }
}
