/*
 * Singleton entry point that starts store material downloads, deciding between charging credit
 * first and downloading straight away. Each path ends in startDirectDownload, which hands the
 * material's origin, id and type to ResourceDownloader with a StoreDownloadListener wrapping the
 * caller's callback.
 */
package com.fennomex.camera.lite.store.download2;

import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.credit.CreditCallback;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.PermissionManager;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.download.ResourceDownloader;

public final class StoreDownloadHelper {
    public static final StoreDownloadHelper INSTANCE = new StoreDownloadHelper();

    private StoreDownloadHelper() {
    }

    /**
     * Static bridge so DownloadCreditCallback can reach the private direct-download method once
     * credit is confirmed.
     */
    public static final void dispatchDownload(StoreDownloadHelper helper, Context context, StoreMaterial storeBean, String downloadTag, DownloadCallback callback) {
        helper.startDirectDownload(context, storeBean, downloadTag, callback);
    }

    /**
     * No credit or permission check is done here; callers must have decided the download may
     * proceed.
     */
    private final void startDirectDownload(Context context, StoreMaterial storeBean, final String downloadTag, final DownloadCallback callback) {
        new ResourceDownloader(context)
                .downloadResource(storeBean.getOrigin(),
                        storeBean.getMaterialId(),
                        storeBean.getMaterialTypeId(),
                        new StoreDownloadListener(callback, storeBean, context, downloadTag));

    }

    /**
     * Flow: the permission check must return false to continue; a priced item with pending init
     * coins then goes through credit consumption, and any other item downloads at once.
     */
    public final void startDownload(Context context, StoreMaterial storeBean, String downloadTag, DownloadCallback callback) {
        // When the check returns true, nothing starts and the callback is never called.
        if(!PermissionManager.Companion.getInstance().checkPermissionFromSource(context, "download_page")) {
            if(CreditManager2.companion.hasPendingInitCoins()
                    && storeBean.getPrice() > 0) {
                CreditManager2.ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(storeBean.getMaterialTypeId());
                if(context instanceof Activity) {
                    Activity activity = (Activity) context;
                    CreditCallback creditCallback = new DownloadCreditCallback(context, storeBean, downloadTag, callback);
                    // A null tag becomes "" for the credit call, while the callback still gets the
                    // original tag.
                    String tag = downloadTag == null ? "" : downloadTag;
                    CreditManager2.companion.consumeWithPrice(activity, consumeScene, creditCallback, tag, "download", storeBean.getPrice());
                } else {

                    // Without an Activity the credit step cannot be shown, so the download starts
                    // uncharged; with DEBUG set it then also throws.
                    startDirectDownload(context,storeBean,downloadTag,callback);
                    if(ExtendDownloader.DEBUG) {
                        throw new IllegalStateException("context must be activity");
                    }
                }
            } else {
                startDirectDownload(context, storeBean, downloadTag, callback);
            }
        }
    }
}
