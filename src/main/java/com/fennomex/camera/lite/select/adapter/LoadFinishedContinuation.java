package com.fennomex.camera.lite.select.adapter;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs on the UI thread once the date groups are built: selection badges are restored from the
 * selected paths (which also redraws the list) and the listener hears that the data is in.
 */
class LoadFinishedContinuation implements Continuation<Boolean, Object> {
    final SelectPhotoAdapter adapter;

    LoadFinishedContinuation(SelectPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {
        if (adapter.photos != null) {
            adapter.restoreSelection();
        }
        if (adapter.listener != null) {
            adapter.listener.onDataLoaded();
        }
        return null;
    }
}
