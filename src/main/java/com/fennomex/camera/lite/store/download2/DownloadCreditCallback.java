/*
 * Credit-check callback that starts a store download only once enough credit has been confirmed,
 * passing its captured context, material, tag and callback straight to StoreDownloadHelper.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import com.fennomex.camera.lite.credit.CreditCallback;
import com.fennomex.camera.lite.credit.CreditStatus;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.download.DownloadCallback;

public final class DownloadCreditCallback implements CreditCallback {
    final Context context;
    final StoreMaterial storeInfo;
    final String downloadTag;
    final DownloadCallback callback;

    DownloadCreditCallback(Context context, StoreMaterial storeInfo, String downloadTag, DownloadCallback callback) {
        this.context = context;
        this.storeInfo = storeInfo;
        this.downloadTag = downloadTag;
        this.callback = callback;
    }

    @Override
    public void onCreditChecked(boolean hasEnoughCredit) {
        // With too little credit nothing happens here, and the DownloadCallback is never told, so
        // the caller gets neither a start nor a failure.
        if (hasEnoughCredit) {
            StoreDownloadHelper.dispatchDownload(StoreDownloadHelper.INSTANCE, context, storeInfo, downloadTag, callback);
        }
    }

    /**
     * Status reports are ignored; only the boolean credit result can start the download.
     */
    @Override
    public void onCreditStatus(CreditStatus error) {
    }
}
