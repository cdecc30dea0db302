/*
 * Handles the toggling of a data-permission switch by passing the change to GdprManager, together
 * with the activity, preference key and dialog texts captured at construction.
 */
package com.fennomex.camera.lite.activites;

import android.widget.CompoundButton;

import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.views.SLPreference;

class DataPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final String titleText;
    final String prefKey;
    final DataPermissionSettingActivity activity;
    final String summaryText;
    final SLPreference preference;

    DataPermissionSwitchListener(final DataPermissionSettingActivity activity, final String prefKey, final String titleText, final String summaryText, final SLPreference preference) {
        this.activity = activity;
        this.prefKey = prefKey;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.preference = preference;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching off opens the privacy policy with the stored title and summary. Switching on
        // requests consent for prefKey, and the result is delivered to a
        // DataPermissionConsentCallback that wraps this listener.
        if(!isChecked) {
            GdprManager.openPrivacyPolicy(this.activity, this.titleText, this.summaryText);
        } else {
            GdprManager.requestFeatureConsent(this.activity, this.prefKey, this.titleText, this.summaryText, new DataPermissionConsentCallback(this));
        }
    }
}
