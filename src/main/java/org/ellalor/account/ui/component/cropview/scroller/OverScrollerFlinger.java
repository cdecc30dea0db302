/*
 * Adapts the platform OverScroller to the FlingScroller interface. It passes fling bounds and
 * overscroll distances straight through and forwards position and finish queries.
 */
package org.ellalor.account.ui.component.cropview.scroller;

import android.content.Context;
import android.widget.OverScroller;

public class OverScrollerFlinger extends FlingScroller {
	protected final OverScroller scroller;
	/**
	 * When set, computeScrollOffset advances the scroller one extra step before the counted one
	 * and then clears the flag.
	 */
	private boolean pendingFinish = false;

	public OverScrollerFlinger(final Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY,
			final int overX, final int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}

	@Override
	public boolean computeScrollOffset() {
		if (pendingFinish) {
			scroller.computeScrollOffset();
			pendingFinish = false;
		}
		// Advances getCurrX/getCurrY to the current time and returns true while the fling is still
		// running.
		return scroller.computeScrollOffset();
	}

	@Override
	public void forceFinished(final boolean finished) {
		scroller.forceFinished(finished);
	}
}
