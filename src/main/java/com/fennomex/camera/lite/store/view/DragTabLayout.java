/*
 * Turns vertical drags on a tab strip into nested scroll sent to an ancestor, while horizontal
 * drags and taps go to the TabLayout as usual. Each gesture locks to one direction after its first
 * decisive move. Vertical moves are reported through a lazily created NestedScrollingChildHelper
 * as unconsumed scroll, which DragFrameLayout's onNestedScroll turns into movement. The nested
 * scroll stops on release or cancel.
 */
package com.fennomex.camera.lite.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.NestedScrollingChildHelper;

import com.google.android.material.tabs.TabLayout;

public final class DragTabLayout extends TabLayout {
    private final static boolean DEBUG = false;
    private float downX;
    private float downY;

    private final int touchSlop;

    private boolean isHorizontalDrag;
    private boolean isVerticalDrag;

    public DragTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = (viewConfiguration.getScaledTouchSlop());
        // Nested scrolling must be enabled on the helper, or startNestedScroll finds no parent and
        // nothing is dispatched.
        setNestedScrollingEnable(true);
        setTabRippleColor(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isVerticalDrag = false;
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Both deltas are measured from the down point, not from the previous move.
                final float deltaY = ev.getY() - downY;
                final float deltaX = ev.getX() - downX;
                //水平滚动处理
                if (canHorizontalDrag(deltaY, deltaX)) {
                    if (DEBUG) {
                        Log.d("DragTabLayout", "canHorizontalDrag");
                    }

                    isHorizontalDrag = true;
                    // Horizontal moves go to the TabLayout for its own handling, while false tells
                    // the parent the event was not consumed.
                    super.dispatchTouchEvent(ev);
                    return false;
                    //垂直滚动处理
                } else if (canVerticalDrag(deltaY, deltaX)) {
                    // A vertical move is consumed, so the TabLayout never acts on it.
                    dragVertically((int) deltaY);
                    return true;
                }
                return isVerticalDrag;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isVerticalDrag) {
                    // Ends the nested scroll so the parent stops receiving this gesture's scroll;
                    // a release after a vertical drag is consumed so no tab is clicked, while a
                    // cancel still reaches the TabLayout.
                    getScrollingChildHelper().stopNestedScroll(0);
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Horizontal needs more than touch slop sideways and more than twice the vertical distance,
     * and is refused once a vertical drag has begun.
     */
    private boolean canHorizontalDrag(float dy, float dx) {
        if (isVerticalDrag) {
            return false;
        }
        final boolean canDiagonalDrag = Math.abs(dx) > touchSlop && Math.abs(dx) * .5f > Math.abs(dy);
        return isHorizontalDrag || canDiagonalDrag;
    }

    /**
     * Starts the nested scroll on each move and reports the whole delta as unconsumed with its
     * sign flipped, so a 30 px downward move sends dyUnconsumed -30 and DragFrameLayout moves its
     * content 30 px down.
     */
    private void dragVertically(int dy) {
        startVerticalNestedScroll(SCROLL_AXIS_VERTICAL, 0);
        dispatchChildScroll(0, 0, 0, -dy, null, 0);
        isVerticalDrag = true;
    }

    /**
     * The horizontal lock is not checked here because canHorizontalDrag runs first and claims any
     * gesture already locked horizontal.
     */
    private boolean canVerticalDrag(float dy, float dx) {
        return isVerticalDrag || ((Math.abs(dy) > touchSlop) && Math.abs(dy) > Math.abs(dx));
    }

    private NestedScrollingChildHelper scrollingChildHelper;

    /**
     * Created on first use and reused for every later nested scroll call.
     */
    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
        }
        return scrollingChildHelper;
    }


    private void setNestedScrollingEnable(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    private boolean startVerticalNestedScroll(int axes, int type) {
        return getScrollingChildHelper().startNestedScroll(axes, type);
    }

    private boolean dispatchChildScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }
}
