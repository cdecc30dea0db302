/*
 * Runs on the UI thread after SimilarImageCallable and opens the detail page in style 2 with
 * request code 262, which onActivityResult maps back to the similar-image handler.
 */
package com.velvatra.promotion;

import bolts.Continuation;
import bolts.Task;

import com.velvatra.promotion.model.ImageAnalysisBean;

import java.util.ArrayList;

import unnamed.InstallStatLogger;
import unnamed.SimilarGroupItem;

class SimilarImageContinuation implements Continuation<ArrayList<ImageAnalysisBean>, Void> {
	final ImageAnalysisActivity activity;
	final String title;
	final SimilarGroupItem groupItem;

	SimilarImageContinuation(ImageAnalysisActivity activity, String title, SimilarGroupItem groupItem) {
		this.activity = activity;
		this.title = title;
		this.groupItem = groupItem;
	}

	@Override
	public Void then(Task<ArrayList<ImageAnalysisBean>> task) {
		// Only a successful conversion reaches here, but a null result or a finishing activity
		// still stops it.
		if (task == null
				|| task.getResult() == null
				|| activity.isFinishing()) {
			return null;
		}

		InstallStatLogger.logInstallEvent("i_a_similar_image", activity.action);
		activity.openDetailPage(task.getResult(), title, 2, 262, groupItem.currentSize - groupItem.baseSize);
		return null;
	}
}
