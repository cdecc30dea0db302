/*
 * Handles a click on an Athena native ad view. It builds a request from the ad's context and data,
 * lets the ad rewrite its impression trackers from the returned task, and then reports the click.
 */
package org.galvalor.stark.athena.adapter;

import android.content.Context;
import android.view.View;

import com.tools.athene.DrillTask;

import org.galvalor.stark.converter.athena.AthenaRequestBuilder;

class AthenaClickListener implements View.OnClickListener {

    final AthenaNative.AthenaNativeAd nativeAd;

    AthenaClickListener(AthenaNative.AthenaNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View v) {
        Context mContext = nativeAd.getContext();
        DrillTask drillTask = AthenaRequestBuilder.buildRequest(mContext, nativeAd);
        nativeAd.applyDeepLink(nativeAd.getContext(), drillTask);
        nativeAd.notifyAdClicked();
    }
}
