/*
 * Holds the view a presenter reports to. It gives empty default loaders, so each subclass
 * overrides only the ones it uses and calling any other does nothing.
 */
package com.fennomex.camera.lite.store.mvp;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenter<T extends ListView2> {
    private T view;
    // True between attachView and detachView.
    private boolean attached;

    /**
     * Returns null before attachView and after detachView, so callers check for null.
     */
    protected final T getView() {
        return this.view;
    }

    public final boolean isAttached() {
        return this.attached;
    }

    public void loadData() {
    }

    public void loadPage(int id1, int id2) {
    }

    public void refreshTopic(int id1, int id2, boolean bg) {
    }

    public void loadMoreTopics(int id1, int id2, int id3, boolean bg) {
    }

    public final void detachView() {
        this.view = (T) null;
        this.attached = false;
    }

    public final void attachView(T baseView) {
        Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        this.view = baseView;
        this.attached = true;
    }
}
