/*
 * Delivers a cached feed list to the callback held by its LoadFeedTask, on whatever executor runs
 * it. LoadFeedTask submits it to the UI thread.
 */
package com.fennomex.camera.lite.feed.data;

import java.util.List;
import java.util.concurrent.Callable;

final class SuccessNotifyTask<V> implements Callable<Void> {

    @Override
    public final Void call() {
        bean.callback.onSuccess(this.list);
        return null;
    }

    SuccessNotifyTask(LoadFeedTask task, List feeds) {
        this.bean = task;
        this.list = feeds;
    }

    private final LoadFeedTask bean;

    private final List list;
}
