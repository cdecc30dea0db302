/*
 * Renders the result of TopicMorePresenter.loadMoreTopics onto a TopicView. When the item list is
 * non-empty it sets the title, description and cover, then hands the items to the view. An empty
 * or missing list shows CODE_DATA_NULL instead. onRefresh renders exactly like onSuccess, and no
 * path touches any loading state, since TopicMorePresenter keeps none.
 */
package com.fennomex.camera.lite.store.category.presenter;

import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.mvp.TopicView;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TopicMoreCallback implements UseCase.SolidCaseCallback<TopicMoreRepository.TopicMoreResponseValue> {
    final TopicMorePresenter presenter;

    @Override
    public void onSuccess(TopicMoreRepository.TopicMoreResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        List items = response.getItems();
        if (items != null && !items.isEmpty()) {
            ListView2 view = TopicMorePresenter.getViewOf(this.presenter);
            // getViewOf returns a TopicView, so the cast back from ListView2 holds. The view is
            // re-read before each call, so a detach in between turns that step into a no-op.
            if (view != null) {
                ((TopicView)view).showTopicTitle(response.getTitle());
            }

            view = TopicMorePresenter.getViewOf(this.presenter);
            if (view != null) {
                ((TopicView)view).showTopicDescription(response.getDescription());
            }

            view = TopicMorePresenter.getViewOf(this.presenter);
            if (view != null) {
                ((TopicView)view).showTopicCover(response.getCover());
            }

            view = TopicMorePresenter.getViewOf(this.presenter);
            if (view != null) {
                // isNew true marks the list as new, and hasMoreData false tells the view no
                // further page follows.
                view.showItems(items, true, false);
            }
        } else {
            ListView2 view = TopicMorePresenter.getViewOf(this.presenter);
            if (view != null) {
                view.showError(ResponseCode.CODE_DATA_NULL);
            }
        }

    }

    @Override
    public void onRefresh(TopicMoreRepository.TopicMoreResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A refreshed result goes through the same rendering path as a normal one.
        this.onSuccess(response);
    }

    @Override
    public void onError(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        ListView2 view = TopicMorePresenter.getViewOf(this.presenter);
        if (view != null) {
            view.showError(errorCode);
        }

    }

    TopicMoreCallback(TopicMorePresenter presenter) {
        this.presenter = presenter;
    }
}
