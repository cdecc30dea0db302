/*
 * Shared listener that ignores every response. PhotoDetailUseCase sends with it, so that request's
 * result is discarded.
 */
package com.fennomex.camera.lite.store.topic.callback;

import com.fennomex.camera.lite.network.DataRequester;

final class NoOpListener implements DataRequester.Listener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onDataResponse(DataRequester.DataResponse dataResponse) {
    }
}
