package com.fennomex.camera.lite.activites;

import consent.gdpr.sdk.ConsentCallback;

/**
 * A refused consent turns the switch back off, without its listener so no policy page opens.
 */
class DataPermissionConsentCallback extends ConsentCallback {

    final DataPermissionSwitchListener listener;

    DataPermissionConsentCallback(DataPermissionSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentResult(boolean granted) {
        if (!granted) {
            listener.preference.setOnCheckedChangeListener(null);
            listener.preference.setChecked(false);
            listener.preference.setOnCheckedChangeListener(listener);
        }
    }
}
