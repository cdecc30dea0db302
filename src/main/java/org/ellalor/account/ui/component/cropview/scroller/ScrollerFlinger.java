/*
 * Adapts the platform Scroller to the FlingScroller interface, forwarding fling, position and
 * finish calls. Its fling accepts overscroll distances to fit the shared signature but passes on
 * only the start, velocity and min/max bounds. As a result, the position stays inside those
 * bounds.
 */
package org.ellalor.account.ui.component.cropview.scroller;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerFlinger extends FlingScroller {
	private final Scroller scroller;

	public ScrollerFlinger(final Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY,
			final int overX, final int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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
		// Called each frame to advance the position; returns false once the fling has ended.
		return scroller.computeScrollOffset();
	}

	@Override
	public void forceFinished(final boolean finished) {
		scroller.forceFinished(finished);
	}
}
