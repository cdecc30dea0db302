/*
 * Runnable posted by BaseAd2.scheduleTimeout that calls onTimeout on its ad.
 */
package org.galvalor.stark.core.ad;

class TimeoutTask implements Runnable {
    final BaseAd2 target;

    TimeoutTask(BaseAd2 target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.onTimeout();
    }
}
