/*
 * Closes the ad dialog by removing its fragment when the ad is clicked; impressions are ignored.
 */
package com.fennomex.camera.lite.ad.widget;

import org.galvalor.stark.openapi.AdEventListener3;

class DialogAdClickListener implements AdEventListener3 {
    final AdDialogFragment dialog;

    DialogAdClickListener(AdDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClicked() {
        this.dialog.removeFragment();
    }

    @Override
    public void onAdImpressed() {

    }
}
