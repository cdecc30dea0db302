/*
 * A Callback2 that ignores both results and failures, for callers that must pass a callback but
 * need no outcome.
 */
package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;

final class EmptyDataListener implements Callback2 {
    @Override
    public void onResult(Object data, boolean fromCache) {

    }

    @Override
    public void onFailure(ResponseCode code) {

    }
}
