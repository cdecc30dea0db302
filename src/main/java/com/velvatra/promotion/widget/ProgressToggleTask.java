/*
 * While the bar is in indeterminate mode, each run reposts bar.toggleRunnable 1500 ms later and
 * flips progressReversed. It animates toward 0 when reversed and toward progressMax otherwise.
 * Once indeterminate mode is off, a run posts nothing.
 */
package com.velvatra.promotion.widget;

class ProgressToggleTask implements Runnable {

    final CircularProgressBar bar;

    ProgressToggleTask(CircularProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        if (!bar.indeterminateMode) {
            return;
        }
        // Reschedule and animate back and forth between empty and full
        bar.handler.postDelayed(bar.toggleRunnable, 1500);
        bar.progressReversed = !bar.progressReversed;
        if (bar.progressReversed) {
            bar.setProgressWithAnimation(0);
        } else {
            bar.setProgressWithAnimation(bar.progressMax);
        }
    }
}
