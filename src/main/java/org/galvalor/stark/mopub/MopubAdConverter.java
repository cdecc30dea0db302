/*
 * Builds an AnalyzeData record of headline, advertiser, and bid and charge prices from a MoPub
 * NativeAd. Advertiser and prices come from the query string of the first impression tracker with
 * a fixed prefix, read by reflection. The headline comes from the underlying StaticNativeAd. Each
 * step swallows its own failures, leaving its fields at "".
 */
package org.galvalor.stark.mopub;

import android.os.Bundle;
import android.text.TextUtils;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;

import java.util.HashMap;
import java.util.HashSet;

import org.galvalor.stark.core.analytics.AnalyzeData;
import org.galvalor.stark.core.analytics.BaseAdConverter;

public class MopubAdConverter extends BaseAdConverter{

    @Override
    public AnalyzeData convert(Bundle bundle, Object base) {
        return convert((NativeAd) base);
    }

    public AnalyzeData convert(NativeAd nativeAd){
        if(nativeAd == null){
            return null;
        }

        String headline = "";
        String advertiser = "";
        String bidPrice = "";
        String chargePrice = "";

        try {
            HashSet<String> impressionTrackers = (HashSet<String>) readField(nativeAd, new String[]{"mImpressionTrackers"});
            // Stops at the first tracker with the prefix; later matches are ignored.
            for (String itk : impressionTrackers) {
                if (!TextUtils.isEmpty(itk)) {
                    if (itk.startsWith("https://mpx.mopub.com/imp?")) {
                        String itkval = itk.split("\\?")[1];
                        String[] itkvalarr = itkval.split("&");
                        HashMap<String, String> infoMap = new HashMap<String, String>(20);
                        for (String item : itkvalarr) {
                            // Pairs are split on '='. A pair without '=' throws, and since values
                            // are copied only after the loop, all three then stay "". A key absent
                            // from the query yields null.
                            String[] entry = item.split("=");
                            infoMap.put(entry[0], entry[1]);
                        }
                        advertiser = infoMap.get("ad_domain");
                        bidPrice = infoMap.get("bid_price");
                        chargePrice = infoMap.get("charge_price");
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        try{
            BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
            if(baseNativeAd != null){
                // Ad types other than StaticNativeAd fail this cast and leave the headline "".
                StaticNativeAd staticNativeAd = (StaticNativeAd) baseNativeAd;
                headline = staticNativeAd.getTitle();
            }
        }catch (Throwable e){

        }

        //返回对象
        AnalyzeData analyzeData = new AnalyzeData();
        analyzeData.headline = headline;
        analyzeData.advertiser = advertiser;
        analyzeData.bidPrice = bidPrice;
        analyzeData.chargePrice = chargePrice;

        return analyzeData;
    }
}
