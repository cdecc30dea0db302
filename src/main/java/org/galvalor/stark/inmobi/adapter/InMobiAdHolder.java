/*
 * Keeps one interstitial ad in a static field for shared access.
 */
package org.galvalor.stark.inmobi.adapter;

import org.galvalor.stark.core.interstitial.InterstitialAd2;

/***
 *
 * 进行缓存interstitial
 *
 */
public class InMobiAdHolder {

    public static InterstitialAd2 adInstance;

}
