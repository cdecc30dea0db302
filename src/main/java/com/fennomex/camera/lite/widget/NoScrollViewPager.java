/*
 * A ViewPager whose finger swiping can be switched off: while setNoScroll(true) is in effect,
 * touch interception and touch handling both return false, so drags never page it. setCurrentItem
 * and scrollTo only pass through to ViewPager, so code can still change pages.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
  /**
   * Starts false, so a new pager swipes like a plain ViewPager until setNoScroll(true) is called.
   */
  private boolean noScroll = false;

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (noScroll) {
      return false;
    } else {
      return super.onInterceptTouchEvent(ev);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (noScroll) {
      return false;
    } else {
      return super.onTouchEvent(ev);
    }
  }

  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
  }

  @Override
  public void setCurrentItem(int item) {
    super.setCurrentItem(item);
  }

  @Override
  public void setCurrentItem(int item, boolean smoothScroll) {
    super.setCurrentItem(item, smoothScroll);
  }

  public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
  }

}
