/*
 * Banner that pages through items in an inflated ViewPager, with an optional indicator view in a
 * separate container. setData builds a FigureAdapter that, in carousel mode, pads the list with
 * two copies at each end. The page listener maps padded positions back to real indexes for the
 * indicator and the SliderCallback, and jumps silently off padding pages when a drag starts. Auto
 * play posts an AutoPlayRunnable on the handler; touches, detach, hiding and, on API 21 and below,
 * focus loss pause it. Height is derived from width and aspect ratio.
 */
package com.fennomex.camera.lite.widget.dragbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.widget.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 无限循环轮播图组件
 *
 */
public class UMSliderFigureGroup<T> extends LinearLayout {

  /**
   * Package-visible, like pager, itemCount, carouselEnabled, callback, handler and
   * autoPlayRunnable, because AutoPlayRunnable and ClickItemForwarder read them directly.
   */
  FigureAdapter adapter;
  ViewPager pager = null;
  /**
   * 自动轮播的时间间隔
   */
  int autoPlayInterval = 0;
  /**
   * 滚动图片数目.
   */
  int itemCount = 0;
  /**
   * 指示器容器.
   */
  private LinearLayout indicatorContainer;
  /**
   * 上下文.
   */
  private Context context;
  /**
   * 指标器是否在页面选中时改变状态（否则随滚动改变）
   */
  private boolean indicatorChangeState = true;
  private int innerPaddingLeft;
  private int innerPaddingRight;
  /**
   * 横幅广告页切换监听
   */
  private ViewPager.OnPageChangeListener indicatorListener;
  private int offscreenPageLimit;
  private float aspectRatio;
  /**
   * Set on detach while auto play is active, so the pager is laid out again on reattach.
   */
  private boolean needsRelayout = false;
  /**
   * 是否手动轮播.
   */
  boolean carouselEnabled = true;
  SliderCallback callback;
  Handler handler = new Handler();
  Runnable autoPlayRunnable;
  /**
   * Hash of the last list passed to setData, used to skip a repeat call with an equal list; 0 for
   * null.
   */
  private int listHash;

  public UMSliderFigureGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    autoPlayRunnable = new AutoPlayRunnable(this);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UMSliderFigureGroup);
    carouselEnabled = typedArray.getBoolean(R.styleable.UMSliderFigureGroup_manual_carousel_enable, true);
    indicatorChangeState = typedArray.getBoolean(R.styleable.UMSliderFigureGroup_indicatorChangeState, indicatorChangeState);
    innerPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.UMSliderFigureGroup_inner_padding_left, 0);
    innerPaddingRight = typedArray.getDimensionPixelSize(R.styleable.UMSliderFigureGroup_inner_padding_right, 0);
    offscreenPageLimit = typedArray.getInt(R.styleable.UMSliderFigureGroup_off_screen_page_limit, 0);
    aspectRatio = typedArray.getFloat(R.styleable.UMSliderFigureGroup_aspect_ratio, 1.f);
    typedArray.recycle();
    // initView runs after the attributes are read because it applies the inner paddings and
    // offscreen limit to the pager.
    initView(context);

  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    //禁止刷新，防止在滑动过程中刷新页面
    ViewParent viewParent = getParent();
    // Any touch other than up or cancel pauses auto play and freezes a RecyclerView parent's
    // layout, so the list cannot relayout the banner mid-swipe; up or cancel undoes both.
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP
        || action == MotionEvent.ACTION_CANCEL) {
      if (itemCount > 1 && autoPlayInterval > 0) {
        startAutoPlay();
      }
      if (viewParent instanceof RecyclerView) {
        ((RecyclerView) viewParent).setLayoutFrozen(false);
      }
    } else {
      if (itemCount > 1 && autoPlayInterval > 0) {
        stopAutoPlay();
      }
      if (viewParent instanceof RecyclerView) {
        ((RecyclerView) viewParent).setLayoutFrozen(true);
      }
    }
    return super.dispatchTouchEvent(event);

  }

  @Override public void dispatchWindowFocusChanged(boolean hasFocus) {
    super.dispatchWindowFocusChanged(hasFocus);
    // On API 21 and below, gaining or losing window focus starts or stops auto play, as visibility
    // changes do.
    if (Build.VERSION.SDK_INT <= 21) {
      if (hasFocus) {
        setStartOrStop(VISIBLE);
      } else {
        setStartOrStop(GONE);
      }
    }
  }

  /**
   * 获取指标器
   */
  public View getIndicator() {
    // Null when no indicator has been set.
    return indicatorContainer.getChildAt(0);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (itemCount > 1 && autoPlayInterval > 0) {
      if (needsRelayout) {
        pager.requestLayout();
        needsRelayout = false;
      }
      startAutoPlay();
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (itemCount > 1 && autoPlayInterval > 0) {
      stopAutoPlay();
      needsRelayout = true;
    }


  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Forces an exact height of inner width / aspectRatio: width 1080, inner paddings 40 and 40
    // and ratio 2 give 500.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
        (int) ((MeasureSpec.getSize(widthMeasureSpec) - innerPaddingLeft - innerPaddingRight) / aspectRatio),
        MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    setStartOrStop(visibility);
  }

  /**
   * 设置自动轮播
   */
  public void setAutoPlay(int autoPlaySecond) {
    // Used as the handler delay in milliseconds; 0 disables auto play.
    this.autoPlayInterval = autoPlaySecond;
  }

  /**
   * 设置自动轮播动画的持续时间
   */
  public void setAutoPlayAnimDuration(int durationMillis) {
    try {
      // Replaces ViewPager's private scroller so every scroll takes the given duration; if the
      // field is missing or inaccessible, the error is printed and the pager keeps its scroller.
      Field mField = ViewPager.class.getDeclaredField("mScroller");
      mField.setAccessible(true);
      DurationScroller scroller = new DurationScroller(context);
      scroller.setDuration(durationMillis);
      mField.set(pager, scroller);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置指标器
   */
  public void setIndicator(ViewPager.OnPageChangeListener indicator) {
    this.indicatorListener = indicator;
    indicatorContainer.removeAllViews();
    // The indicator must also be a View, or this cast throws; it replaces any earlier indicator.
    indicatorContainer.addView((View) indicator);
  }

  /**
   * 设置指标器自动跟随轮播改变状态
   */
  public void setIndicatorChangeState(boolean changeState) {
    this.indicatorChangeState = changeState;
  }

  /**
   * 设置指标器容器距离底部的距离（尺寸资源）
   */
  public void setIndicatorPaddingBottom(@DimenRes int padding) {
    // Also clears the container's other three paddings.
    indicatorContainer.setPadding(0, 0, 0, (int) getResources().getDimension(padding));
  }

  /**
   * 设置页面切换效果
   */
  public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
    pager.setPageTransformer(true, pageTransformer);
  }

  /**
   * 设置图片列表和回调函数，回调为空时不做处理。
   */
  public void setData(List<T> items, SliderCallback sliderCallback) {
    if (sliderCallback == null) return;
    // Calls with an equal list are ignored; later calls go through updateData and keep the first
    // callback.
    if (items != null && listHash == items.hashCode()) return;
    listHash = items == null ? 0 : items.hashCode();
    if (adapter != null) {
      updateData(items);
      return;
    }
    // A null list leaves itemCount unchanged and gives the adapter an empty list.
    if (items != null) itemCount = items.size();
    if (adapter == null) {
      this.callback = sliderCallback;
      adapter =
          new FigureAdapter<T>(context, items, sliderCallback, carouselEnabled);
      adapter.setClickListener(new ClickItemForwarder(this));
    }

    pager.setAdapter(adapter);
    // Virtual page 2 holds real item 0. Auto play is not posted here; it starts from attach,
    // visibility, focus or touch-up handling.
    if (carouselEnabled && itemCount > 1) pager.setCurrentItem(2);
  }

  public void setStartOrStop(int state) {
    if (itemCount > 1 && autoPlayInterval > 0) {
      if (state == View.VISIBLE) {
        startAutoPlay();
      } else if (state == View.INVISIBLE || state == View.GONE) {
        stopAutoPlay();
      }
    }
  }

  /**
   * 初始化视图.
   */
  private void initView(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.um_carouselfigure_view, this);
    pager = findViewById(R.id.adv_pager);
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
    layoutParams.leftMargin = innerPaddingLeft;
    layoutParams.rightMargin = innerPaddingRight;
    indicatorContainer = findViewById(R.id.llayout_indicator_container);
    pager.addOnPageChangeListener(
        new GuidePageChangeListener());
    pager.setOffscreenPageLimit(offscreenPageLimit);
  }

  private void stopAutoPlay() {
    // Removes every pending callback and message on this handler, not only the auto play runnable.
    if (autoPlayRunnable != null) handler.removeCallbacksAndMessages(null);
  }

  /**
   * Maps a padded pager position to its item index; with 3 items, positions 0 to 6 map to 1, 2, 0,
   * 1, 2, 0, 1. Without carousel, or with one item, the position is returned as is.
   */
  final int toRealPosition(int position) {
    if (carouselEnabled) {
      int virtualCount = itemCount + 4;
      if (itemCount > 1) {
        if (position == 0) {
          position = itemCount - 2;
        } else if (position == 1) {
          position = itemCount - 1;
        } else if (position < virtualCount - 2) {
          position = position - 2;
        } else {
          position = position - (virtualCount - 2);
        }
      }
    }
    return position;
  }

  public void updateData(List<T> items) {
    if (items == null) items = new ArrayList<>();
    itemCount = items.size();
    adapter.setItems(items);
    // Setting the adapter again makes the pager rebuild its pages for the new list.
    pager.setAdapter(adapter);
    if (itemCount > 1) {
      if (carouselEnabled) pager.setCurrentItem(2);
      startAutoPlay();
    }
    if (indicatorListener != null) {
      ((View) indicatorListener).invalidate();
    }
  }

  private void startAutoPlay() {
    // Clearing first leaves at most one pending run, so repeated starts do not speed up paging.
    stopAutoPlay();
    if (itemCount > 1 && autoPlayInterval > 0) {
      handler.postDelayed(autoPlayRunnable, autoPlayInterval);
    }
  }

  /**
   * With 3 items, padding pages 5 and 6 jump to 2 and 3, and pages 0 and 1 jump to 3 and 4; each
   * pair holds the same item, so a drag never runs off the padded ends.
   */
  private void jumpToLoopPosition(int position) {
    if (!carouselEnabled || itemCount <= 1) return;
    if (position == itemCount + 2) {
      pager.setCurrentItem(2, false);
    } else if (position == itemCount + 3) {
      pager.setCurrentItem(3, false);
    } else if (position == 0) {
      pager.setCurrentItem(itemCount, false);
    } else if (position == 1) {
      pager.setCurrentItem(itemCount + 1, false);
    }
  }

  /**
   * 图片切换回调
   */
  private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    @Override public void onPageScrollStateChanged(int state) {
      int currentItem = pager.getCurrentItem();
      // State 1 is ViewPager's dragging state, so the jump happens as the user starts a drag.
      if (state == 1) {
        jumpToLoopPosition(currentItem);
      }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      int realPosition = toRealPosition(position);
      // The indicator follows scrolling only when indicatorChangeState is false; otherwise
      // onPageSelected moves it.
      if (indicatorListener != null && !indicatorChangeState) {
        indicatorListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
      }
    }

    @Override public void onPageSelected(int position) {
      int realPosition = toRealPosition(position);
      if (indicatorListener != null && indicatorChangeState) {
        indicatorListener.onPageSelected(realPosition);
      }
      if (callback != null) {
        // The item is looked up by padded position, which holds the same object as the real index.
        callback.onItemSelected(realPosition, adapter.getItem(position));
      }
    }
  }
}
