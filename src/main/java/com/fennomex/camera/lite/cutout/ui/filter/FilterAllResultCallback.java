/*
 * UI-thread continuation chained after FilterAllCallable for type 2 filters. It forwards the
 * AllFilterMode's background bitmap and sticker map to the FilterAllApplyCallback. A cancelled
 * task or a null callback skips the call.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import bolts.Continuation;
import bolts.Task;

class FilterAllResultCallback implements Continuation<FilterProcessor.AllFilterMode, Void> {
    /**
     * 滤镜操作回调
     */
    final FilterProcessor.FilterAllApplyCallback callbackFilter;

    /**
     * 所属的滤镜处理器
     */
    final FilterProcessor owner;

    FilterAllResultCallback(FilterProcessor filterProcessor, FilterProcessor.FilterAllApplyCallback filterAllApplyCallback) {
        this.owner = filterProcessor;
        this.callbackFilter = filterAllApplyCallback;
    }

    @Override
    public Void then(Task<FilterProcessor.AllFilterMode> task) {
        if (task.isCancelled() || this.callbackFilter == null) {
            return null;
        }
        FilterProcessor.AllFilterMode allFilterMode = task.getResult();
        this.callbackFilter.onAllFiltersApplied(allFilterMode.bitmap, allFilterMode.stickerBitmaps);
        return null;
    }
}
