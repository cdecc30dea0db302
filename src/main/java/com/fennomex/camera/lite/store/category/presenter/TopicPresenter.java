/*
 * Pages through a topic's items for a ListView2. refreshTopic restarts at page 1 and reports
 * through TopicRefreshCallback, while loadPage asks for the next page and reports through
 * TopicLoadCallback. Both share pageNo and loading: while loading is set, any further call is
 * dropped until a callback clears it via setLoading. A failed loadPage undoes its page step via
 * restorePage. Requests go to the shared UseCaseHandler with a TopicJsonParser built for the topic
 * id.
 */
package com.fennomex.camera.lite.store.category.presenter;

import android.content.Context;
import android.util.Log;

import com.fennomex.camera.lite.store.topic.callback.TopicRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.json.TopicJsonParser;
import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.parser.ContentParser;

import kotlin.jvm.internal.Intrinsics;

public final class TopicPresenter extends BasePresenter<ListView2> {
    /**
     * Number of the page last requested. It starts at 1, so the first loadPage after construction
     * or after a refresh asks for page 2.
     */
    private int pageNo;
    private final int pageSize;
    /**
     * Set while a request is in flight; only the callbacks clear it.
     */
    private boolean loading;
    private final Context context;
    private UseCaseHandler useCaseExecutor;
    private TopicRepository useCase;

    @Override
    public void loadPage(int categoryId, int topicId) {
        // A call made while loading is dropped, not queued. The debug log is written only while a
        // view is attached.
        if (this.loading) {
            if (this.isAttached()) {
                Log.d("xx", "++++++\u6b63\u5728\u52a0\u8f7d\u6570\u636e++++++");
            }

        } else {
            this.loading = true;
            // The step happens before the request is sent, which is why TopicLoadCallback.onError
            // must undo it through restorePage.
            this.pageNo++;
            TopicRepository.TopicRequestValue value = new TopicRepository.TopicRequestValue(categoryId, topicId, this.pageNo, this.pageSize, -1);
            TopicJsonParser parser = new TopicJsonParser(this.context, topicId);
            UseCaseHandler handler = this.useCaseExecutor;
            if (handler != null) {
                handler.execute((UseCase)this.useCase, (UseCase.RequestValue)value, (ContentParser)parser, (UseCase.SolidCaseCallback)(new TopicLoadCallback(this)));
            }

        }
    }

    @Override
    public void refreshTopic(int categoryId, int id2, boolean isRefresh) {
        if (this.loading) {
            if (this.isAttached()) {
                Log.d("xx", "++++++\u6b63\u5728\u52a0\u8f7d\u6570\u636e++++++");
            }

        } else {
            if (this.isAttached()) {
                Log.d("xx", "++++++++++++\u4e13\u9898 refreshTopic++++++id1=" + categoryId + "++++++d2=" + id2 + "++++++=");
            }

            // A refresh discards the paging position. Because page 1 is set directly, the refresh
            // callback has no step to undo on failure.
            this.pageNo = 1;
            TopicRepository.TopicRequestValue value = new TopicRepository.TopicRequestValue(categoryId, id2, this.pageNo, this.pageSize, -1);
            value.setRefresh(isRefresh);
            TopicJsonParser parser = new TopicJsonParser(this.context, id2);
            this.loading = true;
            UseCaseHandler handler = this.useCaseExecutor;
            if (handler != null) {
                handler.execute((UseCase)this.useCase, (UseCase.RequestValue)value, (ContentParser)parser, (UseCase.SolidCaseCallback)(new TopicRefreshCallback(this)));
            }

        }
    }

    public static final ListView2 getViewOf(TopicPresenter presenter) {
        return presenter.getView();
    }

    /**
     * loading is private, so the callbacks clear it through this accessor.
     */
    public static final void setLoading(TopicPresenter presenter, boolean loading) {
        presenter.loading = loading;
    }

    /**
     * Steps pageNo back after a failed loadPage, so the next loadPage asks for the same page.
     */
    public static final void restorePage(TopicPresenter presenter) {
        presenter.pageNo--;
    }

    public TopicPresenter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.pageNo = 1;
        // Seven items per page; every loadPage and refreshTopic request uses this size.
        this.pageSize = 7;
        this.context = context;
        this.useCaseExecutor = UseCaseHandler.getSharedInstance();
        this.useCase = new TopicRepository(this.context);
    }


}
