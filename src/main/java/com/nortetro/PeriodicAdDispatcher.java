/*
 * Rotates through the cached ads by time, keeping one ad for a set period before moving to the
 * next. The current index and the start time of the current period are stored per placement, so
 * rotation carries on across instances and restarts.
 */
package com.nortetro;

import android.content.Context;

import com.nortetro.entity.Ad;

import java.util.concurrent.TimeUnit;

public class PeriodicAdDispatcher extends AdDispatcher {

    private long period = 0;

    private TimeUnit unit = TimeUnit.MINUTES;

    public PeriodicAdDispatcher(Context context, long period, TimeUnit unit) {
        super(context);
        this.period = period;
        this.unit = unit;
    }

    private void advanceIndex(int current) {
        crossPromotionCache.setCurrentIndex(placement, current + 1);
        crossPromotionCache.setPeriodicTime(placement, System.currentTimeMillis());
    }

    @Override
    public Ad getAd() {
        ads = crossPromotionCache.getCacheData(placement);
        if (ads != null && !ads.isEmpty() && containValidAd()) {
            long periodMillis = unit.toMillis(period);
            long startPeriod = crossPromotionCache.getPeriodicTime(placement);
            // A stored time of 0, after reset or on first use, means no period has started yet, so
            // the period starts now.
            if (startPeriod == 0) {
                startPeriod = System.currentTimeMillis();
            }
            int current = crossPromotionCache.getCurrentIndex(placement);
            // Example with 5 minutes: a period that started 6 minutes ago is past 300,000 ms, so
            // the index moves up by one and a new period starts now. Only one step is taken,
            // however long ago the period began.
            if ((System.currentTimeMillis() - startPeriod) > periodMillis) {
                current ++;
                startPeriod = System.currentTimeMillis();
            }

            if (current >= ads.size()) {
                current = 0;
            }

            Ad ad = ads.get(current);
            if (isValidAd(ad)) {
                crossPromotionCache.setCurrentIndex(placement, current);
                crossPromotionCache.setPeriodicTime(placement, startPeriod);
                ad.setPlacement(placement);
                return ad;
            } else {
                // A skipped ad moves the index forward and restarts the period before the retry.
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
        crossPromotionCache.setPeriodicTime(placement, 0);
    }

}
