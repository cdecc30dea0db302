/*
 * Delivers a page of topics for UnsplashFragment to its store view at the position given at
 * construction. A null or empty list becomes a CODE_DATA_NULL page error at that position.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.TopicRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

import java.util.List;

class TopicCallback implements UseCase.SolidCaseCallback<TopicRepository.TopicResponseValue> {
    final int mPosition;
    final UnsplashFragment mFragment;

    /**
     * UnsplashFragment.loadPage passes the category index here, so mPosition holds that index, not
     * a page number.
     */
    TopicCallback(UnsplashFragment fragment, int pageIndex) {
        mFragment = fragment;
        mPosition = pageIndex;
    }

    @Override
    public void onSuccess(TopicRepository.TopicResponseValue response) {
        List list = response.getList();
        if (list == null || list.isEmpty()) {
            onError(ResponseCode.CODE_DATA_NULL);
        } else {
            mFragment.mEditStoreView.setTopics(mPosition, list, false);
        }
    }

    @Override
    public void onRefresh(TopicRepository.TopicResponseValue response) {
        List list = response.getList();
        if (list == null || list.isEmpty()) {
            onError(ResponseCode.CODE_DATA_NULL);
        } else {
            // A network refresh (isLocalData false) marks the topics with true. Cached data and
            // onSuccess pass false.
            mFragment.mEditStoreView.setTopics(mPosition, list, !response.isLocalData());
        }
    }

    @Override
    public void onError(ResponseCode code) {
        mFragment.mEditStoreView.showPageError(code, mPosition);
    }
}
