/*
 * Handles a topic-list result for one tab. On success it passes the TopicInfo list to the view
 * with the stored position. On failure it logs in debug mode and lets the presenter pick the error
 * display for that position. Nothing reaches the view once it is finishing.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FaceSwapDataListCallback implements Callback2 {
    final FaceSwapEditPresenter presenter;
    /**
     * Index passed to both showResources and handleErrorCode; the presenter builds this callback
     * with the tab index.
     */
    final int position;

    @Override
    public void onResult(Object response, boolean isCache) {
        this.onFaceSwapDataLoaded((List) response, isCache);
    }

    public void onFaceSwapDataLoaded(List<TopicInfo> list, boolean isCache) {
        Intrinsics.checkParameterIsNotNull(list, "response");
        if (this.presenter.view.isFinishing()) {
            return;
        }

        this.presenter.view.showResources(this.position, list, isCache);
    }

    @Override
    public void onFailure(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        if (this.presenter.debugEnabled) {
            Log.d(this.presenter.logTag, "loadFaceSwapDataList->onError{" + errorCode.getCode() + '}');
        }

        if (this.presenter.view.isFinishing()) {
            return;
        }

        this.presenter.handleErrorCode(errorCode, this.position);
    }

    FaceSwapDataListCallback(FaceSwapEditPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }
}
