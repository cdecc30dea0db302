/*
 * Callback contract reporting whether a GenericAd subtype loaded or failed, with failure details.
 */
package com.ixbemex.options;

import com.ixbemex.Channel;
import com.ixbemex.GenericAd;

public interface GenericAdListener<T extends GenericAd> {
    public void onAdLoaded(final T ad);

    public void onAdFailedToLoad(final T ad, final Channel channel, String message, int errorCode);
}
