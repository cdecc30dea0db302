/*
 * Ends the loading phase once the progress animation finishes: hides the loading layout, shows the
 * content, logs the loading time since pageStartTime, then restarts that clock for the display
 * phase.
 */
package com.velvatra.promotion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import unnamed.InstallStatLogger;

class LoadingAnimationListener extends AnimatorListenerAdapter {
	final ImageAnalysisActivity activity;

	LoadingAnimationListener(ImageAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		activity.loadingLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		InstallStatLogger.logInstallEvent("i_a_page_loading", System.currentTimeMillis() - activity.pageStartTime, activity.action);
		activity.pageStartTime = System.currentTimeMillis();
	}
}
