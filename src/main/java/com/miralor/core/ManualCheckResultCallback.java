/*
 * Handles the result pair (code, list) of the network manual check that
 * UpdateManager.checkManually starts. With code 0 and a list, it passes the list to the found
 * callback, then shows the no-update toast or hands the stored info to the prompt. Code -1 shows a
 * failure toast on the UI thread, and every other case runs the fail callback with the context.
 */
package com.miralor.core;

import android.content.Context;
import android.util.Pair;

import bolts.Task;

import com.miralor.ContextBoundAction;
import com.miralor.UpdateChecker;
import com.miralor.data.NoxInfo;
import com.miralor.data.NoxInfoStore;
import com.miralor.update.DownloadInfo2;

import java.util.List;

import toast.ToastHelper;

class ManualCheckResultCallback extends ContextBoundAction<Pair<Integer, List<DownloadInfo2>>> {
    final UpdateManager owner;
    final ContextBoundAction callback;
    final String packageName;
    final UpdateChecker prompt;
    final ContextBoundAction failCallback;

    ManualCheckResultCallback(UpdateManager owner, Context context, ContextBoundAction callback,
                              String pkgName, UpdateChecker prompt, ContextBoundAction fail) {
        super(context);
        this.owner = owner;
        this.callback = callback;
        packageName = pkgName;
        this.prompt = prompt;
        failCallback = fail;
    }

    @Override
    protected void onExecute(Context context, Pair<Integer, List<DownloadInfo2>> pair) {
        // Success needs both code 0 and a non-null list; code 0 with a null list fails the -1 test
        // as well and ends in the fail callback.
        if (pair.second != null && pair.first == 0) {
            if (callback != null) {
                // The found callback may be null; it runs before any toast or prompt.
                callback.execute(pair.second);
            }
            if (pair.second == null || pair.second.isEmpty()) {
                ToastHelper.showNoUpdateToast(context, null);
            } else {
                // Even with a non-empty list, the stored pair for the requested package may be
                // absent, and then the no-update toast is shown instead of a prompt.
                Pair<NoxInfo, DownloadInfo2> pair1 = NoxInfoStore.loadInfoPair(context,
                        packageName);
                if (pair1 == null) {
                    ToastHelper.showNoUpdateToast(context, null);
                } else {
                    prompt.checkInBackground(pair1.first);
                }
            }
        } else if (pair.first == -1) {
            // The application context outlives the activity while the toast task waits for the UI
            // thread.
            Context appContext = context.getApplicationContext();
            Task.call(new ToastFailCallable(this, appContext), Task.UI_THREAD_EXECUTOR);
        } else {
            // failCallback is the noUpdate action that UpdateManager.checkManually receives,
            // marked NonNull there.
            failCallback.execute(context);
        }

    }
}
