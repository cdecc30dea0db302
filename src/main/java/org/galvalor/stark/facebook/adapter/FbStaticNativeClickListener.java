/*
 * Click listener that holds a FacebookNative.FbStaticNativeAd; its onClick takes no action.
 */
package org.galvalor.stark.facebook.adapter;

import android.view.View;

/**
 * 纯Listener
 */
class FbStaticNativeClickListener implements View.OnClickListener {

    FbStaticNativeClickListener(FacebookNative.FbStaticNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
    }

    final FacebookNative.FbStaticNativeAd ad;
}
