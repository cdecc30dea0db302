package com.peltevio.sdk.push.callback;

import android.os.Bundle;

public interface SuccessCallback {
    void onSuccess(PushResult result, Bundle extras);
}
