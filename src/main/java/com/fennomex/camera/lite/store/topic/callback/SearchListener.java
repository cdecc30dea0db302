/*
 * Bridges the network reply of a search back into SearchUseCase. The constructor takes the search
 * path as cacheKey, along with the holder of the request string, the use case and its request.
 * onDataResponse routes a 200 reply to parsing and anything else to onError.
 */
package com.fennomex.camera.lite.store.topic.callback;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Ref;

final class SearchListener implements DataRequester.Listener {
    final Ref.ObjectRef result;
    final SearchUseCase useCase;
    final String cacheKey;
    final SearchUseCase.RequestValues requestValues;

    @Override
    public final void onDataResponse(DataRequester.DataResponse dataResponse) {
        // A null response reports CODE_RESPONSE_NOT_OK. Only a 200 response is parsed, and other
        // status codes also report CODE_RESPONSE_NOT_OK.
        if (dataResponse == null) {
            useCase.getCaseCallback().onError(ResponseCode.CODE_RESPONSE_NOT_OK);
        } else if (dataResponse.httpCode == 200) {
            // parseResponse is private, so parsing is reached through the static
            // SearchUseCase.onDataResponse.
            SearchUseCase.onDataResponse(useCase, dataResponse);
        } else {
            useCase.getCaseCallback().onError(ResponseCode.CODE_RESPONSE_NOT_OK);
        }
    }

    SearchListener(String cacheKey, Ref.ObjectRef result, SearchUseCase useCase, SearchUseCase.RequestValues requestValues) {
        this.cacheKey = cacheKey;
        this.result = result;
        this.useCase = useCase;
        this.requestValues = requestValues;
    }
}
