package org.galvalor.stark.applovin.adapter;

import org.galvalor.stark.core.ad.BaseAd2;

/**
 * There is one static slot for all reward ads, and each show replaces the previous ad.
 */
public class ActiveRewardHolder {

    /**
     * Reward ad currently being shown; read by the AppLovin callbacks.
     */
    public static BaseAd2 currentListener;

}
