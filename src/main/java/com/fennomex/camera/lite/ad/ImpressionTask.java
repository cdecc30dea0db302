/*
 * Callable wrapper that calls show on its rewarded ad and returns null, so showing can be
 * submitted as a task.
 */
package com.fennomex.camera.lite.ad;

import java.util.concurrent.Callable;

class ImpressionTask implements Callable<Void> {
    final AdManager outer;
    final org.galvalor.stark.openapi.RewardedAd ad;

    @Override
    public Void call() throws Exception {
        ad.show();
        return null;
    }
    ImpressionTask(AdManager outer, org.galvalor.stark.openapi.RewardedAd ad) {
        this.outer = outer;
        this.ad = ad;
    }
}
