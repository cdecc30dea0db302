/*
 * Receives the result of TopicPresenter.refreshTopic and hands the items to the view with isNew
 * true. onSuccess and onRefresh differ only in hasMoreData: onSuccess always passes true, while
 * onRefresh passes the response's own hasMore. An empty or missing list shows CODE_DATA_NULL.
 * Every path of all three methods clears the presenter's loading flag.
 */
package com.fennomex.camera.lite.store.category.presenter;

import com.fennomex.camera.lite.store.topic.callback.TopicRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TopicRefreshCallback implements UseCase.SolidCaseCallback<TopicRepository.TopicResponseValue> {
    final TopicPresenter presenter;

    @Override
    public void onSuccess(TopicRepository.TopicResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        List items = response.getItems();
        if (items != null && !items.isEmpty()) {
            ListView2 view = TopicPresenter.getViewOf(this.presenter);
            if (view != null) {
                // isNew true marks the list as new, matching the restart at page 1.
                view.showItems(items, true, true);
            }
        } else {
            ListView2 view = TopicPresenter.getViewOf(this.presenter);
            if (view != null) {
                view.showError(ResponseCode.CODE_DATA_NULL);
            }
        }

        TopicPresenter.setLoading(this.presenter, false);
    }

    @Override
    public void onRefresh(TopicRepository.TopicResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Clears loading so the next loadPage or refreshTopic can start; the view receives hasMore below.
        TopicPresenter.setLoading(this.presenter, false);
        List items = response.getItems();
        if (items != null && !items.isEmpty()) {
            ListView2 view = TopicPresenter.getViewOf(this.presenter);
            if (view != null) {
                // Example: a refreshed first page whose response reports no more data passes
                // hasMoreData false, so the view can stop asking for pages.
                view.showItems(items, true, response.isHasMore());
            }
        } else {
            ListView2 view = TopicPresenter.getViewOf(this.presenter);
            if (view != null) {
                view.showError(ResponseCode.CODE_DATA_NULL);
            }
        }

    }

    @Override
    public void onError(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ListView2 view = TopicPresenter.getViewOf(this.presenter);
        if (view != null) {
            view.showError(errorCode);
        }

        // No page restore is needed here, since refreshTopic set pageNo to 1 directly rather than
        // stepping it.
        TopicPresenter.setLoading(this.presenter, false);
    }

    TopicRefreshCallback(TopicPresenter presenter) {
        this.presenter = presenter;
    }
}
