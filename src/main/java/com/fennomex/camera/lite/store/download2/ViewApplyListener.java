/*
 * Apply listener for the download dialog that opens the held material through StoreItemOpener with
 * source "store_asset_download_dialog".
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.view.StoreDownloadDialog;

final class ViewApplyListener implements StoreDownloadDialog.ApplyResListener {
    final Context context;
    final StoreMaterial storeInfo;

    @Override
    public final void onApplyResult(int msgId, String msgMat) {
        // The message id and text are not used; each apply opens the same material.
        StoreItemOpener.openStoreItem(this.context, this.storeInfo, "store_asset_download_dialog");
    }

    ViewApplyListener(Context context, StoreMaterial storeInfo) {
        this.context = context;
        this.storeInfo = storeInfo;
    }
}
