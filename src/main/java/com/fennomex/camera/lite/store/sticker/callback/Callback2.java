/*
 * Receives one page of results with a last-page flag, or a failure code.
 */
package com.fennomex.camera.lite.store.sticker.callback;

import com.fennomex.camera.lite.store.response.ResponseCode;

public interface Callback2<R> {
    void onResult(R result, boolean isLastPage);
    void onFailure(ResponseCode responseCode);
}
