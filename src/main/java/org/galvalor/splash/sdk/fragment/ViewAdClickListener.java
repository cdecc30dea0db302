/*
 * Click listener for the DefaultNativeFragment ad: a click marks the fragment ready, so close
 * tasks that check isReady no longer finish the Activity. Impressions are ignored.
 */
package org.galvalor.splash.sdk.fragment;

import org.galvalor.stark.openapi.AdEventListener3;

class ViewAdClickListener implements AdEventListener3 {

    final DefaultNativeFragment fragment;
    
    ViewAdClickListener(DefaultNativeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdImpressed() {

    }

    @Override
    public void onAdClicked() {
        fragment.markReady();
    }
}
