/*
 * Callbacks an ad reports to its listener: load success, error, click and impression.
 */
package com.nortetro.base;

import com.nortetro.AdError;

public interface GenericAdListener<T extends GenericAd> {
    void onAdLoaded(T ad);

    void onError(T ad, AdError error);

    void onAdClicked(T ad);

    void onAdImpression(T ad);
}
