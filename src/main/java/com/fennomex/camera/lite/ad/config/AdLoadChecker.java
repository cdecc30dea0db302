/*
 * Decides whether ads may load or show. It checks a global condition, whether a loaded native ad
 * is still fit to show, and whether a type passes its strict enable flag, today's show limit and
 * the minimum gap since the last show, using counters kept in AdRecordStore. After loading,
 * registerNativeAds passes usable ads to StarkSdk and destroys the others.
 */
package com.fennomex.camera.lite.ad.config;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.ad.AdCondition;

import java.util.List;

import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.StarkSdk;
import org.galvalor.stark.openapi.AdEventListener3;

public final class AdLoadChecker {

    public static final AdLoadChecker INSTANCE = new AdLoadChecker();

    private static String cachedAdUnitId = null;
    private AdLoadChecker() {
    }


    public final boolean isAdsInterfaceEnabled() {
        AdCondition c = com.fennomex.camera.lite.ad.AdConfigManager.getCondition();
        return c.isAllowed();
    }


    public final boolean isNativeAdUsable(NativeAd2 nativeAd) {
        // An ad is usable only if it is not destroyed, not expired and has no recorded impression.
        return (!nativeAd.isDestroyed()) && (!nativeAd.isExpired()) && (!nativeAd.isRecordedImpression());
    }


    public final boolean canShowAd(Context cxt, int type, String mAdUnitID) {
        // Type 0 or an empty unit id is rejected before any config is read.
        if ((type == 0) || TextUtils.isEmpty(mAdUnitID)) {
            return false;
        }
        AdConfig adConfig = AdConfig.getInstance();
        boolean flag = adConfig.isEnabledStrict(type);
        if (!flag) {
            return false;
        }
        // A limit of 0 blocks the type entirely; a negative config has already become 99.
        int maxShowNum = adConfig.getShowLimit(type);
        if (maxShowNum == 0) {
            return false;
        }

        // The key is the type plus countKey, for example "42_k_a_d_c". The count covers only today
        // and reads as 0 on a new day.
        int showNum = AdRecordStore.getShowCount(cxt, type + AdRecordStore.countKey);
        if (showNum >= maxShowNum) {
            return false;
        }

        long interval = AdConfig.getInstance().getRequestIntervalMillis(type);
        long lastTime = AdRecordStore.getRecordLong(cxt, type + AdRecordStore.lastTimeKey, 0);
        // abs keeps the gap positive if the clock moved backwards. With the default 1,800,000 ms
        // interval and a show 600,000 ms ago, the gap is too small and this returns false. With no
        // record, lastTime is 0 and the gap is huge.
        long gap = Math.abs(System.currentTimeMillis() - lastTime);
        if (gap < interval) {
            return false;
        }
        return true;
    }



    /**
     * 注册Native广告之后需要的操作
     * 1、可用的广告存入pool
     * 2、不可用的广告清除监听并销毁
     */
    public final int registerNativeAds(List<? extends NativeAd2> nativeAds, String mAdUnitID, String mPlacementID) {
        if (nativeAds == null) return 0;
        int registCount = 0;
        for (NativeAd2 nativeAd : nativeAds) {
            if (AdLoadChecker.INSTANCE.isNativeAdUsable(nativeAd)) {
                // A usable ad arriving with a null id is skipped: it is neither counted nor
                // destroyed.
                if ((mAdUnitID == null) || (mPlacementID == null)) {
                    continue;
                }
                //存入本地Pool
                registCount++;
                StarkSdk.canShow(mPlacementID, mAdUnitID, nativeAd);
            } else {
                // The listener is cleared before destroy, so no callbacks reach it afterwards.
                nativeAd.setEventListener((AdEventListener3) null);
                nativeAd.destroy();
            }
        }
        return registCount;
    }

}
