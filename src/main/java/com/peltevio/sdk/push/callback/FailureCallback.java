package com.peltevio.sdk.push.callback;

public interface FailureCallback {
    void onFailure(PushError error);
}
