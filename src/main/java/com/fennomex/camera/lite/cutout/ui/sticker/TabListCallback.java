/*
 * Handles the category list request. On success the fragment binds its tabs, and on failure the
 * fragment's error layout shows a state chosen from the response code. Both are skipped once the
 * fragment is detached.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.List;

class TabListCallback implements Callback2<List<CategoryInfo>> {

    final StickerFragment owner;

    TabListCallback(StickerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(List<CategoryInfo> categoryInfoList, boolean onCache) {
        if (!owner.isAttached2()) {
            return;
        }
        owner.bindTabs(categoryInfoList, onCache);
    }

    @Override
    public void onFailure(ResponseCode responseCode) {
        if (!owner.isAttached2()) {
            return;
        }

        // CODE_NO_NETWORK shows NO_NET and CODE_DATA_NULL shows EMPTY. The five listed request and
        // response errors show ERROR, and so does any other code through default; for example,
        // CODE_PAGE_SIZE_ERROR ends in ERROR.
        switch (responseCode) {

            case CODE_REQUEST_ERROR:
            case CODE_UN_KNOW:
            case CODE_RESPONSE_NOT_OK:
            case CODE_PAGE_SIZE_ERROR:
            case CODE_RESPONSE_SERVICE_ERROR:
                owner.exceptionLayout.setLayoutState(ExceptionLayout.State.ERROR);
                break;
            case CODE_NO_NETWORK:
                owner.exceptionLayout.setLayoutState(ExceptionLayout.State.NO_NET);
                break;
            case CODE_DATA_NULL:
                owner.exceptionLayout.setLayoutState(ExceptionLayout.State.EMPTY);
                break;
            default:
                owner.exceptionLayout.setLayoutState(ExceptionLayout.State.ERROR);
                break;
        }
    }
}
