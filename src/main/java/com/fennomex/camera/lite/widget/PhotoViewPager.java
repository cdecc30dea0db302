/*
 * A ViewPager with a depth page transformer that lets a listener block paging in one or both
 * directions, based on where the gesture started, and that reports quick taps as single taps. On
 * ACTION_DOWN onInterceptTouchEvent stores a copy of the event, its x, raw coordinates and pointer
 * id. Later moves are checked against the listener's direction, and an up soon enough after the
 * stored down fires the tap listener. With no pages or no adapter, both touch methods ignore the
 * event.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {

  public enum InterceptType {
    NONE, LEFT, RIGHT, BOTH
  }

  private static final int INVALID_POINTER = -1;

  /**
   * Static, so every instance shares it; each constructor reloads it from ViewConfiguration.
   */
  private static int          tapTimeout;
  private        float        mLastMotionX;
  private        float        downRawX;
  private        float        downRawY;
  private        int          mActivePointerId;
  private        MotionEvent  downEvent;

  private OnInterceptTouchListener interceptTouchListener;

  private OnSingleTapListener singleTapListener;

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    downEvent = null;
    tapTimeout = ViewConfiguration.getTapTimeout();
    // Passing true draws the pages in reverse order; the transformer is given this pager.
    final boolean reverseDrawingOrder = true;
    setPageTransformer(reverseDrawingOrder, new DepthPageTransformer(this));
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {

    // Pages are not yet laid out, so there is nothing to drag.
    if(getCurrentItem() == 0 && getChildCount() == 0){
      return false;
    }
    PagerAdapter adapter = getAdapter();
    if (adapter == null || adapter.getCount() == 0) {
      return false;
    }

    // The listener decides from the raw screen point of the stored down event; with no listener
    // nothing is blocked.
    InterceptType interceptType =
        interceptTouchListener != null ? interceptTouchListener.getInterceptType(downRawX, downRawY)
            : InterceptType.NONE;
    boolean interceptLeft =
        interceptType == InterceptType.BOTH || interceptType == InterceptType.LEFT;
    boolean interceptRight =
        interceptType == InterceptType.BOTH || interceptType == InterceptType.RIGHT;

    // Masking drops the pointer index bits that multi-touch actions carry in getAction.
    final int action = ev.getAction() & MotionEventCompat.ACTION_MASK;
    if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
      // Release the drag.
      mActivePointerId = INVALID_POINTER;
    }

    switch (action) {
      case MotionEvent.ACTION_MOVE:
        // A move in an intercepted direction cancels the pending single tap.
        if (interceptLeft || interceptRight) {
          downEvent = null;
        }

        // Moves in a blocked direction return false before ViewPager sees them, so it never starts
        // that drag.
        if((interceptLeft || interceptRight) && mActivePointerId != INVALID_POINTER){
          final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
          final float x = MotionEventCompat.getX(ev, pointerIndex);
          if (interceptLeft && interceptRight) {
            mLastMotionX = x;
            return false;
          } else if (interceptLeft) { // 只能左滑
            // LEFT blocks rightward motion: with mLastMotionX at 200, x of 230 is swallowed and
            // becomes the new reference, while x of 180 goes on to ViewPager.
            if (x > mLastMotionX) {
              mLastMotionX = x;
              return false;
            }
          } else if (interceptRight) { // 只能右滑
            // RIGHT is the mirror case: motion toward smaller x is swallowed.
            if (x < mLastMotionX) {
              mLastMotionX = x;
              return false;
            }
          }
        }
        break;
      // The previous copy is recycled before a new one is obtained, so only one copy is held at a
      // time.
      case MotionEvent.ACTION_DOWN:
        if (downEvent != null) {
          downEvent.recycle();
        }
        downEvent = MotionEvent.obtain(ev);
        mLastMotionX = ev.getX();
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
        break;
      case MotionEvent.ACTION_UP:
        if(downEvent != null && singleTapListener != null){
          // With a 100 ms timeout, a down at 1000 and an up at 1050 counts as a tap, but an up at
          // 1150 does not; a blocked move clears downEvent first, so no tap fires after it.
          if(ev.getEventTime() - downEvent.getEventTime() < tapTimeout){
            singleTapListener.onSingleTap(ev);
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        final int index = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, index);
        if (pointerId == mActivePointerId) {
          // This was our active pointer going up. Choose a new
          // active pointer and adjust accordingly.
          final int newPointerIndex = index == 0 ? 1 : 0;
          mLastMotionX = MotionEventCompat.getX(ev, newPointerIndex);
          mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }

        break;
    }

    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if(getCurrentItem() == 0 && getChildCount() == 0){
      return false;
    }
    PagerAdapter adapter = getAdapter();
    if (adapter == null || adapter.getCount() == 0) {
      return false;
    }
    // Any exception ViewPager throws while handling the event is swallowed and reported as not
    // handled.
    try {
      return super.onTouchEvent(event);
    } catch (Exception e) {
      return false;
    }
  }

  public void setOnInterceptTouchListener(OnInterceptTouchListener interceptTouchListener) {
    this.interceptTouchListener = interceptTouchListener;
  }

  public void setOnSingleTapListener(OnSingleTapListener singleTapListener){
    this.singleTapListener = singleTapListener;
  }

  /**
   * 具体那个方向要拦截
   */
  public interface OnInterceptTouchListener {
    public InterceptType getInterceptType(float downX, float downY);
  }

  public interface OnSingleTapListener{
    void onSingleTap(MotionEvent ev);
  }
}
