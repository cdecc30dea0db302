/*
 * Handles the confirm button of the exit dialog by logging the exit event with the current action
 * and page name, then finishing the activity.
 */
package com.velvatra.promotion;

import android.view.View;

import unnamed.StatisticsLogger;

class ExitClickListener implements View.OnClickListener {
	final ImageAnalysisActivity activity;

	ExitClickListener(ImageAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		StatisticsLogger.logEvent("i_a_loading_dialog_exit", activity.action, activity.getPageName(), null);
		activity.finish();
	}
}
