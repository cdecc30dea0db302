/*
 * Static slot holding the rewarded ad last shown, read by MopubRewardListener's playback
 * callbacks.
 */
package org.galvalor.stark.mopub.adapter;

public class MopubRewardHolder {
    public static org.galvalor.stark.core.ad.BaseAd2 currentAd;
}
