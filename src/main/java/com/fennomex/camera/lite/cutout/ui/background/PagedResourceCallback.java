/*
 * Delivers a list of topics for OnlineFragment to the store view at a fixed position, or shows a
 * per-page error there on failure. An inactive fragment ignores both.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

class PagedResourceCallback implements Callback2<List<TopicInfo>> {
    final int mPosition;
    final OnlineFragment mFragment;

    PagedResourceCallback(OnlineFragment fragment, int position) {
        mFragment = fragment;
        mPosition = position;
    }

    @Override
    public void onResult(List<TopicInfo> resources, boolean isLocalData) {
        if (mFragment.isInactive()) {
            return;
        }
        mFragment.mEditStoreView.setTopics(mPosition, resources, isLocalData);
        // Position 0 only sets topics. Any later position also calls refreshCategory, so a result
        // for position 2 fills the topics and then refreshes category 2.
        if (mPosition > 0) {
            mFragment.refreshCategory(mPosition);
        }
    }

    @Override
    public void onFailure(ResponseCode code) {
        if (mFragment.isInactive()) {
            return;
        }
        mFragment.mEditStoreView.showPageError(code, mPosition);
    }
}
