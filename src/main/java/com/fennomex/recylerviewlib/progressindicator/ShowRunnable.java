/*
 * Posted task that clears the pending-show flag and, unless the indicator was dismissed meanwhile,
 * records the show time and makes it visible.
 */
package com.fennomex.recylerviewlib.progressindicator;

import android.view.View;

class ShowRunnable implements Runnable {
	final AVLoadingIndicatorView indicator;

	ShowRunnable(AVLoadingIndicatorView indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		indicator.postedShow = false;
		if (!indicator.dismissed) {
			indicator.startTime = System.currentTimeMillis();
			indicator.setVisibility(View.VISIBLE);
		}
	}

}
