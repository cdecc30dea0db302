/*
 * Runs strategy lookups for a loader. loadAd marks the dispatcher as loading and runs a LoadTask
 * against AdDataManager on the Bolts background executor. ResultContinuation then hands the
 * resulting CacheEntryHolder to the listener on the UI thread.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;

import bolts.Task;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.fetch.AdDataManager;

public class AdLoadDispatcher {
    Context context;
    AdDataManager cache;
    LoadCallback listener;
    boolean loading;

    public AdLoadDispatcher(Context context) {
        this.context = context;
        this.cache = AdDataManager.getInstance();
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void loadAd(String placementId, String placementType) {
        // Set before the task is dispatched; in this code only ResultContinuation clears it.
        this.loading = true;
        LoadTask task = new LoadTask(this, placementId, placementType);
        Task.call(task, Task.BACKGROUND_EXECUTOR).continueWith(new ResultContinuation(this), Task.UI_THREAD_EXECUTOR).makeVoid();
    }

    public interface LoadCallback {
        void onError(ErrorCode errorCode);

        void onSuccess(CacheEntryHolder cacheEntryHolder);
    }
}
