/*
 * Posted task that clears the indicator's pending-hide flag, resets its start time to -1 and sets
 * it GONE.
 */
package com.fennomex.recylerviewlib.progressindicator;

import android.view.View;

class HideRunnable implements Runnable {
	final AVLoadingIndicatorView indicator;

	HideRunnable(AVLoadingIndicatorView indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		indicator.postedHide = false;
		indicator.startTime = -1L;
		indicator.setVisibility(View.GONE);
	}

}
