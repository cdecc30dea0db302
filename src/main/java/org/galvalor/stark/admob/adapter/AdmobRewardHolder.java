/*
 * Static slot for the reward ad being shown, read by the rewarded video listener.
 */
package org.galvalor.stark.admob.adapter;

import org.galvalor.stark.core.ad.BaseAd2;

public class AdmobRewardHolder {
    public static BaseAd2 currentRewardAd;
}
