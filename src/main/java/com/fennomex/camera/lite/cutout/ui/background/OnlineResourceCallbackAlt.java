/*
 * Behaves the same as OnlineResourceCallback. A category list goes to
 * OnlineFragment.showCategories with its local-data flag, and a failure code goes to the store
 * view's error display. Nothing happens while the fragment reports itself inactive.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;

import java.util.List;

class OnlineResourceCallbackAlt implements Callback2<List<CategoryInfo>> {
    final OnlineFragment mFragment;

    OnlineResourceCallbackAlt(OnlineFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onResult(List<CategoryInfo> result, boolean isLocalData) {
        if (mFragment.isInactive()) {
            return;
        }
        mFragment.showCategories(result, isLocalData);
    }

    @Override
    public void onFailure(ResponseCode code) {
        if (mFragment.isInactive()) {
            return;
        }
        mFragment.mEditStoreView.showError(code);
    }
}
