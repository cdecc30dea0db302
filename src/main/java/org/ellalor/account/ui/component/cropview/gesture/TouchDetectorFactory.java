/*
 * Chooses a gesture detector by platform level: basic below API 5, pointer-aware below API 8,
 * scale-aware otherwise. It attaches the listener before returning the detector.
 */
package org.ellalor.account.ui.component.cropview.gesture;

import android.content.Context;
import android.os.Build;

public final class TouchDetectorFactory {

	public static GestureHandler create(final Context context, final GestureListener listener) {
		GestureHandler detector = null;
		if (Build.VERSION.SDK_INT < 5) {
			detector = new TouchGestureDetector(context);
		} else if (Build.VERSION.SDK_INT < 8) {
			detector = new PointerGestureDetector(context);
		} else {
			detector = new ScaleTouchDetector(context);
		}
		// The detectors call the listener directly on drag and fling, so it is set here before any
		// event arrives.
		detector.setGestureListener(listener);
		return detector;
	}
}
