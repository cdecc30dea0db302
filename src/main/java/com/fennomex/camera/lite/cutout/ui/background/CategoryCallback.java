/*
 * Receives the category list for UnsplashFragment and hands non-empty lists to showResources. A
 * null or empty list is turned into a CODE_DATA_NULL error on the store view. Each handler first
 * checks that the fragment is still attached, so replies arriving after the screen closes are
 * dropped.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.CategoryRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

import java.util.List;

class CategoryCallback implements UseCase.SolidCaseCallback<CategoryRepository.CategoryResponseValue> {
    final UnsplashFragment mFragment;

    CategoryCallback(UnsplashFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onSuccess(CategoryRepository.CategoryResponseValue response) {
        if (!mFragment.isAttached(mFragment.attachedContext)) {
            return;
        }
        List list = response.getList();
        if (list == null || list.isEmpty()) {
            onError(ResponseCode.CODE_DATA_NULL);
        } else {
            mFragment.showResources(list, false);
        }
    }

    @Override
    public void onRefresh(CategoryRepository.CategoryResponseValue response) {
        if (!mFragment.isAttached(mFragment.attachedContext)) {
            return;
        }
        List list = response.getList();
        if (list == null || list.isEmpty()) {
            onError(ResponseCode.CODE_DATA_NULL);
        } else {
            // A refresh from the network (isLocalData false) passes true as the loading flag.
            // Cached data passes false, as onSuccess always does.
            mFragment.showResources(list, !response.isLocalData());
        }
    }

    @Override
    public void onError(ResponseCode code) {
        if (mFragment.isAttached(mFragment.attachedContext)) {
            mFragment.mEditStoreView.showError(code);
        }
    }
}
