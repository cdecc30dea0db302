/*
 * Loads the sticker category list for a ListView2. loadData packs a fixed request into
 * CategoryRepository, pairs it with a StickerCategoryJsonParser, and hands both, with a fresh
 * CategoryResponseCallback, to the shared UseCaseHandler. The callback reaches the view through
 * the static getViewOf, because getView is protected in BasePresenter's package. The constructor
 * wires up the handler and the repository, so loadData can be called right after construction.
 */
package com.fennomex.camera.lite.store.category.presenter;

import android.content.Context;

import com.fennomex.camera.lite.store.topic.callback.CategoryRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.json.StickerCategoryJsonParser;
import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.parser.ContentParser;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPresenter extends BasePresenter<ListView2> {
    private final Context context;
    private UseCaseHandler useCaseExecutor;
    private CategoryRepository useCase;

    @Override
    public void loadData() {
        CategoryRepository.CategoryRequestValue value = new CategoryRepository.CategoryRequestValue(0, null, null);
        StickerCategoryJsonParser parser = new StickerCategoryJsonParser(this.context);
        UseCaseHandler handler = this.useCaseExecutor;
        // Without a shared handler the request is skipped silently and no callback runs.
        if (handler != null) {
            handler.execute((UseCase)this.useCase, (UseCase.RequestValue)value, (ContentParser)parser, (UseCase.SolidCaseCallback)(new CategoryResponseCallback(this)));
        }

    }

    public static final ListView2 getViewOf(CategoryPresenter presenter) {
        return presenter.getView();
    }

    public CategoryPresenter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.useCaseExecutor = UseCaseHandler.getSharedInstance();
        this.useCase = new CategoryRepository(this.context);
    }


}
