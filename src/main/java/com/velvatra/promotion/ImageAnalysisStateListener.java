/*
 * Callback told when the analysis page releases its resources on finishing.
 */
package com.velvatra.promotion;

public interface ImageAnalysisStateListener {

	void onClose();
}
