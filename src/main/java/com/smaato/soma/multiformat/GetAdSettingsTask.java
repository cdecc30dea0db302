/*
 * Reads the ad settings held by the owner's downloader, so the downloader made by CreateAdTask
 * must exist before this runs.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.AdSettings;
import com.smaato.soma.SafeTask;

class GetAdSettingsTask extends SafeTask<AdSettings> {
    final MultiFormatInterstitial owner;

    GetAdSettingsTask(MultiFormatInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public AdSettings process() {
        return owner.adView.getAdSettings();
    }
}
