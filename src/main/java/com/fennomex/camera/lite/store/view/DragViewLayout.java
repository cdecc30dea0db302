/*
 * Inflates a fixed layout holding a top area, a DragFrameLayout and a bottom anchor, sizes them
 * from styled attributes and forwards configuration to the DragFrameLayout. After the anchor's
 * first layout, its Y position becomes the drag layout's maximum translation and the drag layout
 * slides down to it; tapping the top area animates it there again. onMeasure re-measures the three
 * children so their heights follow pixel or percent-of-height attributes, and findViewCached keeps
 * child lookups from repeating.
 */
package com.fennomex.camera.lite.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.store.R;

import java.util.HashMap;

public final class DragViewLayout extends FrameLayout {
    /**
     * Height of the top area from the last measure pass that applied a top margin; zero until one
     * does.
     */
    private int topHeight;
    private int marginTop;
    private int minHeight;
    /**
     * Percent of this view's measured height, used only when the matching pixel value is zero;
     * minHeightPercent works the same way.
     */
    private int marginTopPercent;
    private int minHeightPercent;
    private boolean initAnimationEnabled;
    private final static boolean DEBUG = false;

    public DragViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimationEnabled = true;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragViewLayout, defStyleAttr, 0);
        // In onMeasure, pixel attributes take priority over the percent ones, and zero means
        // unset.
        marginTop = typedArray.getDimensionPixelSize(R.styleable.DragViewLayout_drag_margin_top, 0);
        marginTopPercent = typedArray.getInt(R.styleable.DragViewLayout_drag_margin_top_percent_of_parent, 0);
        minHeight = typedArray.getDimensionPixelSize(R.styleable.DragViewLayout_drag_min_height, 0);
        minHeightPercent = typedArray.getInt(R.styleable.DragViewLayout_drag_min_height_percent_of_parent, 0);
        initAnimationEnabled = typedArray.getBoolean(R.styleable.DragViewLayout_init_animation_enable, true);
        int dragBackground = typedArray.getColor(R.styleable.DragViewLayout_drag_scroll_background, 0);
        // The inflated layout must provide the view_top, drag_layout and bottom_anchor_point
        // children that are looked up below and in onMeasure.
        LayoutInflater.from(context).inflate(R.layout.drag_view_layout, this);
        if (dragBackground != 0) {
            ((DragFrameLayout) findViewCached(R.id.drag_layout)).setBackgroundColor(dragBackground);
        }
        View contentAnchorView = findViewCached(R.id.bottom_anchor_point);
        // The anchor's Y is known only after layout, so the drag layout's slide is started from
        // the first global layout; the listener removes itself so this runs once. The slide takes
        // 300 ms after a 400 ms delay, or 0 ms when the init animation is disabled.
        contentAnchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    contentAnchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    contentAnchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                ((DragFrameLayout) findViewCached(R.id.drag_layout)).animateDown(contentAnchorView.getY(), initAnimationEnabled ? 300 : 0, 400);
                if (DEBUG) {
                    Log.d("DragLayout", "WindowHeight:" + context.getResources().getDisplayMetrics().heightPixels + " parentHeight:" + DragViewLayout.this.getHeight() + " AnchorHeight:" + contentAnchorView.getHeight() + " AnchorY:" + contentAnchorView.getY());
                }

            }
        });
        typedArray.recycle();

        bindTopClick();
    }

    /**
     * Tapping the top area animates the drag layout to its maximum translation.
     */
    private void bindTopClick() {
        View dragTopView = findViewCached(R.id.view_top);
        dragTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DragFrameLayout) findViewCached(R.id.drag_layout)).expand();
            }
        });
    }

    public void setDragEnable(boolean enable) {
        ((DragFrameLayout) findViewCached(R.id.drag_layout)).setDragEnable(enable);

    }

    /**
     * Wraps the caller's listener. State changes pass through unchanged, while progress is
     * converted from the drag layout's visible remainder to this view's height minus it; for
     * example, height 2000 and remainder 400 give 1600. The ratio is passed on untouched.
     */
    public void setOnStateChangeListener(final DragFrameLayout.OnStateChangeListener onStateChangeListener) {
        ((DragFrameLayout) findViewCached(R.id.drag_layout)).setOnStateChangeListener(
                new DragFrameLayout.OnStateChangeListener() {
                    @Override
                    public void onStateChanged(int state) {
                        onStateChangeListener.onStateChanged(state);
                    }

                    @Override
                    public void onScrollProgress(int state, float visiblePartHeight, int ratio) {
                        // translationY is computed only for the debug log and does not affect what
                        // is forwarded.
                        int translationY = 0;
                        if (topHeight != 0) {
                            translationY = topHeight;
                        }
                        // 0: 顶部状态
                        if (state == 0) {
                            translationY = 0;
                        }
                        if (DEBUG) {
                            Log.d("DragLayout", "VisiblePartHeight:" + (DragViewLayout.this.getHeight() - visiblePartHeight) + " moveHeight:" + (visiblePartHeight - translationY));

                        }

                        onStateChangeListener.onScrollProgress(state, DragViewLayout.this.getHeight() - visiblePartHeight, ratio);
                    }
                });

    }


    /**
     * Replaces any previous content of the drag layout with this single view.
     */
    public void addDragView(@NonNull View view) {
        ((DragFrameLayout) findViewCached(R.id.drag_layout)).removeAllViews();
        ((DragFrameLayout) findViewCached(R.id.drag_layout)).addView(view);
    }

    /**
     * When enabled, the drag layout keeps downs, releases and horizontal moves from its children.
     */
    public void setDragInterceptEnabled(boolean enabled) {
        ((DragFrameLayout) findViewCached(R.id.drag_layout)).setMInterceptTouchEvent(enabled);
    }

    /**
     * Measures normally first, then overrides child sizes. The anchor takes minHeight, or its
     * percent of the spec height, less bottom padding; the top area takes the top margin, and the
     * drag layout takes the rest. With height 2000, no padding, minHeightPercent 30 and
     * marginTopPercent 10, the anchor is 600, the top 200 and the drag layout 1800. With no
     * attribute set, the children keep their first measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (minHeight != 0) {
            final int measureSpec = MeasureSpec.makeMeasureSpec(minHeight - getPaddingBottom(), MeasureSpec.EXACTLY);
            findViewCached(R.id.bottom_anchor_point).measure(widthMeasureSpec, measureSpec);

        } else if (minHeightPercent != 0) {
            final int measureSpec = MeasureSpec.makeMeasureSpec(minHeightPercent * heightSize / 100 - getPaddingBottom(), MeasureSpec.EXACTLY);
            findViewCached(R.id.bottom_anchor_point).measure(widthMeasureSpec, measureSpec);
        }
        if (marginTop != 0) {
            topHeight = marginTop;
            int measureSpec = MeasureSpec.makeMeasureSpec(marginTop, MeasureSpec.EXACTLY);
            findViewCached(R.id.view_top).measure(widthMeasureSpec, measureSpec);
            measureSpec = MeasureSpec.makeMeasureSpec(heightSize - marginTop - getPaddingBottom(), MeasureSpec.EXACTLY);
            ((DragFrameLayout) findViewCached(R.id.drag_layout)).measure(widthMeasureSpec, measureSpec);
        } else if (marginTopPercent != 0) {
            int topSize = marginTopPercent * heightSize / 100;
            topHeight = topSize;
            int measureSpec = MeasureSpec.makeMeasureSpec(topSize, MeasureSpec.EXACTLY);
            findViewCached(R.id.view_top).measure(widthMeasureSpec, measureSpec);
            measureSpec = MeasureSpec.makeMeasureSpec(heightSize - topSize - getPaddingBottom(), MeasureSpec.EXACTLY);
            ((DragFrameLayout) findViewCached(R.id.drag_layout)).measure(widthMeasureSpec, measureSpec);
        }
    }


    /**
     * Raw map keyed by boxed view id; a null lookup result is stored but reads back as a miss, so
     * a missing id is searched again on each call.
     */
    private HashMap viewCache;
    /**
     * Each id is looked up once and then served from the cache, so a cached view stays returned
     * even if it is later removed from the hierarchy.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
