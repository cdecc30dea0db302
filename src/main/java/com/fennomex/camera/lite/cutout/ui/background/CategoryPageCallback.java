/*
 * Delivers one page of sticker resources for OnlineFragment to its store view at the position
 * given at construction, or shows a per-page error on failure. Both paths do nothing once the
 * fragment reports itself inactive.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.util.List;

class CategoryPageCallback implements Callback2<List<StickerInfo>> {
    final int mPosition;
    final OnlineFragment mFragment;

    CategoryPageCallback(OnlineFragment fragment, int pageNumber) {
        mFragment = fragment;
        mPosition = pageNumber;
    }

    @Override
    public void onResult(List<StickerInfo> resources, boolean isLocalData) {
        if (mFragment.isInactive()) {
            return;
        }
        mFragment.mEditStoreView.setResources(mPosition, resources,
                isLocalData);
    }

    @Override
    public void onFailure(ResponseCode code) {
        if (mFragment.isInactive()) {
            return;
        }
        mFragment.mEditStoreView.showPageError(code, mPosition);
    }
}
