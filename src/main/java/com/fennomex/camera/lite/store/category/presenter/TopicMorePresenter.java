/*
 * Loads one topic's contents for a TopicView. loadMoreTopics builds a TopicMoreRepository request
 * from the three ids and marks it as a refresh or not. It then dispatches the request with a
 * BannerJsonParser through the shared UseCaseHandler to a new TopicMoreCallback. There is no
 * in-flight guard, so each call starts its own request and each result renders on its own.
 */
package com.fennomex.camera.lite.store.category.presenter;

import android.content.Context;

import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.json.BannerJsonParser;
import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.mvp.TopicView;
import com.fennomex.camera.lite.store.parser.ContentParser;

import kotlin.jvm.internal.Intrinsics;

public final class TopicMorePresenter extends BasePresenter<TopicView> {
    private final Context context;
    private UseCaseHandler useCaseExecutor;
    private TopicMoreRepository useCase;

    @Override
    public void loadMoreTopics(int categoryId, int secondId, int topicId, boolean isRefresh) {
        // The topic is the third-level classify; its materials come as one page holding them all.
        TopicMoreRepository.TopicMoreRequestValue value = new TopicMoreRepository.TopicMoreRequestValue(categoryId, secondId, topicId, 1, -1);
        value.setRefresh(isRefresh);
        BannerJsonParser parser = new BannerJsonParser(this.context);
        UseCaseHandler handler = this.useCaseExecutor;
        if (handler != null) {
            // Without a shared handler nothing runs and the view gets no callback.
            handler.execute((UseCase)this.useCase, (UseCase.RequestValue)value, (ContentParser)parser, (UseCase.SolidCaseCallback)(new TopicMoreCallback(this)));
        }

    }

    /**
     * Callbacks in this package cannot call the protected getView. They read the view, which is
     * null once detached, through this accessor.
     */
    public static final TopicView getViewOf(TopicMorePresenter presenter) {
        return presenter.getView();
    }


    public TopicMorePresenter( Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.useCaseExecutor = UseCaseHandler.getSharedInstance();
        this.useCase = new TopicMoreRepository(this.context);
    }
}
