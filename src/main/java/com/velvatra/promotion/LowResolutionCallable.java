/*
 * Converts a low-resolution group's raw image list into ImageAnalysisBean objects off the UI
 * thread, for LowResolutionContinuation to use.
 */
package com.velvatra.promotion;

import com.velvatra.promotion.model.ImageAnalysisBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ImageBeanConverter;

class LowResolutionCallable implements Callable<ArrayList<ImageAnalysisBean>> {
	final ImageAnalysisActivity activity;
	final List items;

	LowResolutionCallable(ImageAnalysisActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public ArrayList<ImageAnalysisBean> call() {
		return ImageBeanConverter.toImageBeans(items);
	}
}
