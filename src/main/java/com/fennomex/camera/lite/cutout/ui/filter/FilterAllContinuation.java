/*
 * UI-thread continuation chained after ArtFilterAllCallable. It unpacks the finished AllFilterMode
 * and passes its background bitmap and sticker map to the FilterAllApplyCallback. A cancelled task
 * or a null callback ends it without calling anything.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import bolts.Continuation;
import bolts.Task;

class FilterAllContinuation implements Continuation<FilterProcessor.AllFilterMode, Void> {
    /**
     * 滤镜操作回调
     */
    final FilterProcessor.FilterAllApplyCallback callbackAllFilter;

    /**
     * 所属的滤镜处理器
     */
    final FilterProcessor owner;

    FilterAllContinuation(FilterProcessor FilterProcessor, FilterProcessor.FilterAllApplyCallback filterAllApplyCallback) {
        this.owner = FilterProcessor;
        this.callbackAllFilter = filterAllApplyCallback;
    }

    @Override
    public Void then(Task<FilterProcessor.AllFilterMode> task) {
        if (task.isCancelled() || this.callbackAllFilter == null) {
            return null;
        }
        FilterProcessor.AllFilterMode allFilterMode = task.getResult();
        this.callbackAllFilter.onAllFiltersApplied(allFilterMode.bitmap, allFilterMode.stickerBitmaps);
        return null;
    }
}
