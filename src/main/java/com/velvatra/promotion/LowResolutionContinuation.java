/*
 * Runs on the UI thread after LowResolutionCallable and opens the detail page in style 1 with
 * request code 259, which onActivityResult maps back to the low-resolution handler.
 */
package com.velvatra.promotion;

import bolts.Continuation;
import bolts.Task;

import com.velvatra.promotion.model.ImageAnalysisBean;

import java.util.ArrayList;

import unnamed.DuplicateGroupItem;
import unnamed.InstallStatLogger;

class LowResolutionContinuation implements Continuation<ArrayList<ImageAnalysisBean>, Void> {
	final ImageAnalysisActivity activity;
	final String title;
	final DuplicateGroupItem groupItem;

	LowResolutionContinuation(ImageAnalysisActivity activity, String title, DuplicateGroupItem groupItem) {
		this.activity = activity;
		this.title = title;
		this.groupItem = groupItem;
	}

	@Override
	public Void then(Task<ArrayList<ImageAnalysisBean>> task) {
		// This continuation also runs after a failed conversion, so a missing result or a
		// finishing activity makes it stop here.
		if (task == null
				|| task.getResult() == null
				|| activity.isFinishing()) {
			return null;
		}

		InstallStatLogger.logInstallEvent("i_a_low_resolution_image", activity.action);
		activity.openDetailPage(task.getResult(), title, 1, 259, groupItem.currentSize - groupItem.baseSize);
		return null;
	}
}
