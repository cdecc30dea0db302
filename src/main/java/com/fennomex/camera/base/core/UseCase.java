/*
 * Base for use cases typed by request and response marker interfaces; the final execute method
 * only forwards its request to the subclass's run.
 */
package com.fennomex.camera.base.core;

public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {
    protected abstract void run(Q requestValues);

    public final void execute(Q requestValues) {
        this.run(requestValues);
    }

    public interface RequestValues {
    }

    public interface ResponseValue {
    }
}
