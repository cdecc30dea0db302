/*
 * Receives a category-list result and passes it to the presenter's view as tabs, or routes a
 * failure to the presenter's error handling. Both paths stop early once the view reports it is
 * finishing, so no UI update reaches a closing screen.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryListCallback implements Callback2 {
    final FaceSwapEditPresenter presenter;

    @Override
    public void onResult(Object response, boolean isCache) {
        // Unchecked cast: the loader this callback is given to is expected to deliver a list of
        // CategoryInfo.
        this.onCategoriesLoaded((List) response, isCache);
    }

    public void onCategoriesLoaded(List<CategoryInfo> list, boolean isCache) {
        Intrinsics.checkParameterIsNotNull(list, "response");
        if (this.presenter.view.isFinishing()) {
            return;
        }

        this.presenter.view.showTabs(list, isCache);
    }

    @Override
    public void onFailure(ResponseCode errorCode) {
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        if (this.presenter.debugEnabled) {
            Log.d(this.presenter.logTag, "loadCategoryList->onError{" + errorCode.getCode() + '}');
        }

        if (this.presenter.view.isFinishing()) {
            return;
        }

        // Null position means the error state applies to the category list as a whole rather than
        // to one tab.
        this.presenter.handleErrorCode(errorCode, (Integer) null);
    }

    CategoryListCallback(FaceSwapEditPresenter presenter) {
        this.presenter = presenter;
    }
}
