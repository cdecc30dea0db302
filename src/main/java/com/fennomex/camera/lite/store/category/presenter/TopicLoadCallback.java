/*
 * Receives the result of TopicPresenter.loadPage and appends it to the view. Every path of
 * onSuccess and onError clears the presenter's loading flag, so the next page can be requested.
 * onError also steps pageNo back, so the failed page is asked for again.
 */
package com.fennomex.camera.lite.store.category.presenter;

import com.fennomex.camera.lite.store.topic.callback.TopicRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TopicLoadCallback implements UseCase.SolidCaseCallback<TopicRepository.TopicResponseValue> {
    final TopicPresenter presenter;

    @Override
    public void onSuccess(TopicRepository.TopicResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        List items = response.getItems();
        if (items != null && !items.isEmpty()) {
            ListView2 view = TopicPresenter.getViewOf(this.presenter);
            if (view != null) {
                // isNew false adds this page after the items already shown, and hasMoreData is
                // always passed as true here.
                view.showItems(items, false, true);
            }
        } else {
            ListView2 view = TopicPresenter.getViewOf(this.presenter);
            if (view != null) {
                view.showError(ResponseCode.CODE_DATA_NULL);
            }
        }

        // An empty page still clears loading. Unlike onError, it leaves pageNo advanced.
        TopicPresenter.setLoading(this.presenter, false);
    }

    @Override
    public void onRefresh(TopicRepository.TopicResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
    }

    @Override
    public void onError(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ListView2 view = TopicPresenter.getViewOf(this.presenter);
        if (view != null) {
            view.showError(errorCode);
        }

        // pageNo is restored before loading is cleared, so a loadPage that starts once loading is
        // false asks for the same page again.
        TopicPresenter.restorePage(this.presenter);
        TopicPresenter.setLoading(this.presenter, false);
    }

    TopicLoadCallback(TopicPresenter presenter) {
        this.presenter = presenter;
    }
}
