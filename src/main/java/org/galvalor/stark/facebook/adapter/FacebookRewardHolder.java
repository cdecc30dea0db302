package org.galvalor.stark.facebook.adapter;

import org.galvalor.stark.core.ad.BaseAd2;

/**
 * A single static slot, so only one rewarded ad at a time receives playback events.
 */
public class FacebookRewardHolder {
    /** Reward ad currently being shown; receives the SDK's playback callbacks. */
    public static BaseAd2 currentRewardAd;
}
