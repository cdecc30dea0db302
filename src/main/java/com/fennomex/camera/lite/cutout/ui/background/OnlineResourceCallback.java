/*
 * Passes OnlineFragment's category list, with its local-data flag, to showCategories, or shows the
 * failure code on the store view. Both paths are skipped while the fragment is inactive, so late
 * replies after teardown do not touch the view.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;

import java.util.List;

class OnlineResourceCallback implements Callback2<List<CategoryInfo>> {
    final OnlineFragment mFragment;

    OnlineResourceCallback(OnlineFragment fragment) {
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
