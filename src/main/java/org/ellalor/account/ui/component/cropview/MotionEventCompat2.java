package org.ellalor.account.ui.component.cropview;

import android.view.MotionEvent;

/**
 * Pointer index of a multi-touch action.
 */
public final class MotionEventCompat2 {

	private MotionEventCompat2() {
	}

	public static int getActionIndex(final int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
