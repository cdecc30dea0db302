/*
 * Handles the cancel button of the exit dialog by logging the cancel event with the activity's
 * action and current page name.
 */
package com.velvatra.promotion;

import android.view.View;

import unnamed.StatisticsLogger;

class CancelClickListener implements View.OnClickListener {
	final ImageAnalysisActivity activity;

	CancelClickListener(ImageAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		StatisticsLogger.logEvent("i_a_loading_dialog_cancel", activity.action, activity.getPageName(), null);
	}
}
