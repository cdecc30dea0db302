/*
 * Reacts to a loaded mission list by reloading OnlineFragment's categories and refreshing the
 * category the store view currently shows. A null result or an inactive fragment leaves everything
 * unchanged.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.data.MissionCache;

import java.util.List;

class MissionListCallback implements MissionCache.RequestListCallback {
    final OnlineFragment mFragment;

    MissionListCallback(OnlineFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onMissionListLoaded(@Nullable List<Mission> result) {
        if (mFragment.isInactive()) {
            return;
        }
        if (result != null) {
            mFragment.loadCategories();
            int index = mFragment.mEditStoreView.getCurrentCategoryId();
            mFragment.refreshCategory(index);
        }
    }
}
