/*
 * Shows a cached ad when the store download dialog closes, by calling showCachedAd(35) on the
 * AdManager obtained for the stored context.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.store.view.StoreDownloadDialog;

final class AdDialogCloseListener implements StoreDownloadDialog.DialogControlListener {
    final Context context;

    @Override
    public final void onDialogClose() {
        // The AdManager is fetched on each close and not held by this listener, so only the
        // context is kept between calls.
        AdManager.getInstance(this.context).showCachedAd(35);
    }

    AdDialogCloseListener(Context context) {
        this.context = context;
    }
}
