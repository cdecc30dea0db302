/*
 * Sends a request for one photo by id and ignores the reply. run builds the request string through
 * StoreRequestBuilder and sends it to the downloaded path with NoOpListener. Its only possible
 * callback is onError, when the request cannot be built. ResponseValues carries nothing, and
 * onSuccess is never called.
 */
package com.fennomex.camera.lite.store.topic.callback;

import android.text.TextUtils;

import com.fennomex.camera.lite.globalprop.UnsplashPaths;
import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.store.topic.repository.StoreRequestBuilder;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreRequestClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoDetailUseCase extends UseCase<PhotoDetailUseCase.RequestValues, PhotoDetailUseCase.ResponseValues> {
    public static final PhotoDetailUseCase.Companion companion = new PhotoDetailUseCase.Companion((DefaultConstructorMarker)null);

    @Override
    public void run(RequestValues requestValues) {
        // A null request does nothing and reports nothing.
        if (requestValues != null) {
            String response = (String)null;

            try {
                response = StoreRequestBuilder.instance.buildPhotoRequest(requestValues.getPhotoId());
            } catch (Exception e) {
                // a request that could not be built is reported just below
            }
            // An exception from the builder leaves response null, so it lands here too and reports
            // CODE_REQUEST_ERROR. A callback must be set, or getCaseCallback throws.
            if (TextUtils.isEmpty(response)) {
                this.getCaseCallback().onError(ResponseCode.CODE_REQUEST_ERROR);
                return;
            }

            String startWith = UnsplashPaths.INSTANCE.getDownloadedPath();
            if (response != null) {
                StoreRequestClient.companion.getInstance().sendRequest(startWith, response, (DataRequester.Listener)NoOpListener.INSTANCE, 1);
            }
        }
    }

    public static final class RequestValues implements UseCase.RequestValue {
        private final String photoId;

        public final String getPhotoId() {
            return this.photoId;
        }

        /**
         * photoId must be non-null; the check throws otherwise.
         */
        public RequestValues(String photoId) {
            Intrinsics.checkParameterIsNotNull(photoId, "photoId");
            this.photoId = photoId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {

    }

    /**
     * Holds no members and carries no state.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
