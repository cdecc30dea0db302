/*
 * Pages search results into a SearchBoxView. search starts again at page 1 as a refresh, and
 * loadMore asks for the next page. Each request for 20 items runs through UseCaseHandler with an
 * UnsplashBeanConverter and reports back to this presenter. The isLoadingMore and isNoMore flags
 * gate loadMore: a page shorter than 20 ends paging, and a failed load-more steps the page number
 * back.
 */
package com.fennomex.camera.lite.store.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.json.UnsplashBeanConverter;
import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.SearchUseCase;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.view.SearchBoxView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPresenter extends BasePresenter<SearchBoxView>
        implements UseCase.SolidCaseCallback<SearchUseCase.ResponseValue> {
    /**
     * Each requestPage call sets this and the callbacks read it, so it describes the latest
     * request; it starts as true.
     */
    private boolean isRefresh;

    private boolean isNoMore;
    private boolean isLoadingMore;

    private final Context context;
    private final SearchUseCase searchUseCase;
    /**
     * Page of the latest request: search resets it to 1, and loadMore increments it before
     * requesting.
     */
    private int currentPageNo;
    public static final Companion companion = new Companion(null);

    @Override
    public void onSuccess(SearchUseCase.ResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        if (isAttached()) {
            Log.d("SearchPresenter", "onSuccess() [page size]== " + response.getPageSize() + "  [totalCount]== " + response.getTotalCount() + "  searchContentList size== " + response.getSearchContentList().size() + "  currentPageNo== " + response.getCurrentPageNo());
        }
        SearchBoxView view = getView();
        if (view != null) {
            // isRefresh is passed to the view so it can tell a new search from a further page.
            view.showItems(response.getSearchContentList(), isRefresh, false);
        }

        // A page with fewer than 20 items, the page size that requestPage asks for, counts as the
        // last one: 20 items keeps paging open, while 19 blocks loadMore until the next search.
        if (response.getSearchContentList().size() < 20) {
            isNoMore = true;
        }
        isLoadingMore = false;
    }

    private final void requestPage(String searchContent, int pageNo, boolean isRefresh) {
        this.isRefresh = isRefresh;
        UseCaseHandler.Companion.getInstance().execute(
                searchUseCase,
                new SearchUseCase.RequestValues(
                        pageNo,
                        20,
                        searchContent
                ),
                new UnsplashBeanConverter(context),
                this);
    }

    public final void loadMore(String searchContent) {
        Intrinsics.checkParameterIsNotNull(searchContent, "searchContent");

        if (isAttached()) {
            Log.d("SearchPresenter", "loadMore() [searchContent]== " + searchContent + "  mCurrentPageNo== " + currentPageNo + "  mIsNoMore== " + isNoMore + "  mIsLoadingMore== " + isLoadingMore);
        }

        // Drops the call while a request is in flight or after the last page, so only one page
        // request runs at a time.
        if (isLoadingMore || isNoMore) {
            return;
        }
        isLoadingMore = true;

        // After search (page 1), the first loadMore asks for page 2; if that fails, onError steps
        // back to 1, so the next loadMore asks for page 2 again.
        currentPageNo++;
        requestPage(searchContent, currentPageNo, false);
    }

    @Override
    public void onRefresh(SearchUseCase.ResponseValue response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // A refreshed response is handled exactly like a normal success.
        onSuccess(response);
    }


    @Override
    public void onError(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");

        if (isAttached()) {
            Log.d("SearchPresenter", "onError() [errorCode]== " + errorCode);
        }

        isLoadingMore = false;

        // Errors while loading more are not shown and the page number is stepped back so the same
        // page is requested again; only an error on a refresh reaches the view.
        if (!isRefresh) {
            currentPageNo--;
            return;
        }
        SearchBoxView view = getView();
        if (view != null) {
            view.showError(errorCode);
        }
    }

    public final void search(String searchContent) {
        Intrinsics.checkParameterIsNotNull(searchContent, "searchContent");
        currentPageNo = 1;
        isNoMore = false;
        // Setting isLoadingMore here makes loadMore ignore calls until this first page returns.
        isLoadingMore = true;
        requestPage(searchContent, currentPageNo, true);


    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public SearchPresenter(Context mContext) {
        super();
        isRefresh = true;
        currentPageNo = 1;
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        this.context = mContext;
        this.searchUseCase = new SearchUseCase(this.context);

    }


}
