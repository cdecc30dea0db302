/*
 * Load callback type for rewarded ads, fixed to RewardedAd results.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.AdCallback;

public interface RewardedAdListener extends AdCallback<RewardedAd> {
}
