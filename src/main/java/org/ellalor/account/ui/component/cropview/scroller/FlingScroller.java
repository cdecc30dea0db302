package org.ellalor.account.ui.component.cropview.scroller;

import android.content.Context;
import android.os.Build;

/**
 * The scroller that carries on a fling of the crop view: OverScroller where the platform has it,
 * else Scroller.
 */
public abstract class FlingScroller {

	public static FlingScroller getScroller(final Context context) {
		if (Build.VERSION.SDK_INT < 9) {
			return new ScrollerFlinger(context);
		}
		return new OverScrollerFlinger(context);
	}

	public abstract boolean computeScrollOffset();

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
