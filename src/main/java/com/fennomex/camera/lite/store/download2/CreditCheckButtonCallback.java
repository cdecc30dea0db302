/*
 * Receives the result of a credit consumption request. Only when it was allowed does it start the
 * shared downloader's button-driven download, using the context, material, source, progress button
 * and page name captured at construction. A refused check or a status report changes nothing.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import com.fennomex.camera.lite.credit.CreditCallback;
import com.fennomex.camera.lite.credit.CreditStatus;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.view.LargeProgressButton;

public final class CreditCheckButtonCallback implements CreditCallback {
    final Context context;
    final StoreMaterial storeBean;
    final String source;
    final LargeProgressButton progressButton;
    final String pageName;

    CreditCheckButtonCallback(Context context,
                              StoreMaterial storeBean, String source,
                              LargeProgressButton progressButton,
                              String pageName) {
        this.context = context;
        this.storeBean = storeBean;
        this.source = source;
        this.progressButton = progressButton;
        this.pageName = pageName;
    }

    @Override
    public void onCreditChecked(boolean allow) {
        // A refusal ends here, so no dialog is opened and no download or button update takes
        // place.
        if (!allow) {
            return;
        }
        StoreDownloader.startDownloadWithButton(StoreDownloader.instance, context, storeBean, source, progressButton, pageName);
    }

    @Override
    public void onCreditStatus(CreditStatus error) {
    }
}
