package com.peltevio.sdk.push.callback;

import com.peltevio.sdk.push.error.PushException;

/**
 * The outcome of a device registration.
 */
public abstract class RegisterCallback implements SuccessCallback, FailureCallback {
    public SuccessCallback getSuccessCallback() {
        return this;
    }

    public FailureCallback getFailureCallback() {
        return this;
    }

    public void notifyFailure(PushException e) {
        onFailure(new PushError(e));
    }
}
