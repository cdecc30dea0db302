package org.ellalor.account.ui.component.cropview.gesture;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of a ScaleTouchDetector to its listener. Steps that are not a finite
 * number are dropped.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleTouchDetector owner;

	ScaleListener(ScaleTouchDetector owner) {
		this.owner = owner;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scaleFactor = detector.getScaleFactor();
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			return false;
		}
		if (owner.listener != null) {
			owner.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
