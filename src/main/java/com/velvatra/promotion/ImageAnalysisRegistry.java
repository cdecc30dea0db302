/*
 * Holds static state shared with the analysis page: the application context and its close-listener
 * set.
 */
package com.velvatra.promotion;

import android.content.Context;

import java.util.Set;

public class ImageAnalysisRegistry {

	public static Context appContext;
	private static Set<ImageAnalysisStateListener> listeners;

	static Set<ImageAnalysisStateListener> getListeners() {
		return listeners;
	}
}
