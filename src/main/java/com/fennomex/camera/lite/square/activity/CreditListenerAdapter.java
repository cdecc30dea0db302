/*
 * Records one show on the CreditQuota service, found through ServiceLocator, each time a credit
 * check reports back, and ignores credit status updates.
 */
package com.fennomex.camera.lite.square.activity;

import com.chaos.library.service.ServiceLocator;
import com.fennomex.camera.lite.credit.CreditCallback;
import com.fennomex.camera.lite.credit.CreditQuota;
import com.fennomex.camera.lite.credit.CreditStatus;

class CreditListenerAdapter implements CreditCallback {
    final PublishUploadCallback host;

    CreditListenerAdapter(PublishUploadCallback host) {
        this.host = host;
    }

    @Override
    public void onCreditChecked(boolean checked) {
        CreditQuota creditQuota = ServiceLocator.getInstance().getService(CreditQuota.class);
        // If no CreditQuota is registered, nothing is recorded; the checked flag is not consulted.
        if (creditQuota != null) {
            creditQuota.recordShow();
        }
    }

    @Override
    public void onCreditStatus(CreditStatus creditStatus) {

    }
}
