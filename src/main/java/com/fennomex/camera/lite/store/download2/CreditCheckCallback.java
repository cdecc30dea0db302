/*
 * The same credit gate as the button variant, but without a progress button. An allowed check
 * passes the captured context, material, source and page name to the shared downloader's plain
 * dialog download.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import com.fennomex.camera.lite.credit.CreditCallback;
import com.fennomex.camera.lite.credit.CreditStatus;
import com.fennomex.camera.lite.store.material.StoreMaterial;

public final class CreditCheckCallback implements CreditCallback {
    final Context context;
    final StoreMaterial storeBean;
    final String source;
    final String pageName;

    CreditCheckCallback(Context context, StoreMaterial storeBean, String source, String pageName) {
        this.context = context;
        this.storeBean = storeBean;
        this.source = source;
        this.pageName = pageName;
    }

    @Override
    public void onCreditChecked(boolean allow) {
        if (!allow) {
            return;
        }
        StoreDownloader.startDownload(StoreDownloader.instance, context, storeBean, source, pageName);
    }

    /**
     * Status reports are ignored, so only the allow flag from onCreditChecked decides whether
     * anything happens.
     */
    @Override
    public void onCreditStatus(CreditStatus error) {
    }
}
