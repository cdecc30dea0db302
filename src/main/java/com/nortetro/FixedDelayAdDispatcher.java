/*
 * Rotates through the cached ads, serving the same ad for a fixed number of requests before moving
 * to the next one. The current index and the request count are stored per placement in the cache,
 * so rotation carries on across instances and app restarts.
 */
package com.nortetro;

import android.content.Context;

import com.nortetro.entity.Ad;

import java.security.InvalidParameterException;

public class FixedDelayAdDispatcher extends AdDispatcher {

    private final String tag = FixedDelayAdDispatcher.class.getSimpleName();

    private int fixedDelay;

    public FixedDelayAdDispatcher(Context context, int delay) {
        super(context);

        if (delay <= 0) {
            throw new InvalidParameterException("Invalid Fixed Delay Value. Must be > 0");
        }

        this.fixedDelay = delay;
    }

    private void advanceIndex(int current) {
        crossPromotionCache.setCurrentIndex(placement, current + 1);
        crossPromotionCache.setRequestCount(placement, 0);
    }

    @Override
    public Ad getAd() {
        ads = crossPromotionCache.getCacheData(placement);
        if (ads != null && !ads.isEmpty() && containValidAd()) {
            int count  = crossPromotionCache.getRequestCount(placement);
            int current = crossPromotionCache.getCurrentIndex(placement);
            // Example with delay 3: the count goes 1, 2, 3 on the same ad. The fourth call sees
            // count 3, moves to the next index, and the count starts again at 1.
            if (count >= fixedDelay) {
                current++;
                count = 0;
            }

            // Wraps back to the first ad past the end of the list. This also covers a stored index
            // left over from a longer list.
            if (current >= ads.size()) {
                current = 0;
            }

            Ad ad = ads.get(current);

            if (isValidAd(ad)) {
                crossPromotionCache.setCurrentIndex(placement, current);
                count++;
                crossPromotionCache.setRequestCount(placement, count);
                ad.setPlacement(placement);
                return ad;
            } else {
                // An ad for an installed app is skipped by advancing the index and trying again.
                // containValidAd above has already confirmed that some valid ad exists, so the
                // retries end once the loop wraps round to it.
                advanceIndex(current);
                return getAd();
            }
        }
        return null;
    }

    @Override
    public Ad nextAd() {
        int current = crossPromotionCache.getCurrentIndex(placement);
        advanceIndex(current);
        return getAd();
    }

    @Override
    public void reset() {
        crossPromotionCache.setCurrentIndex(placement, 0);
        crossPromotionCache.setRequestCount(placement, 0);
    }

}
