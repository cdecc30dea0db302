package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortetro.R;
import com.fennomex.camera.lite.sticker.Sticker;

/**
 * Guide over the cut-out editor's canvas: an arrow that points at the selected layer while the
 * guide is up. While one is showing, isGuideShowing() is true (the tab panels then skip their
 * own hints).
 */
public class SmartCropGuideView extends FrameLayout {
    private static int showingCount;
    private final ImageView arrowView;
    private int rootViewHeight;

    public SmartCropGuideView(Context context) {
        this(context, null);
    }

    public SmartCropGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.gallery_arrow_black);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public static boolean isGuideShowing() {
        return showingCount > 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            showingCount++;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getVisibility() == VISIBLE && showingCount > 0) {
            showingCount--;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        boolean wasShowing = getVisibility() == VISIBLE && isAttachedToWindow();
        super.setVisibility(visibility);
        boolean showing = visibility == VISIBLE && isAttachedToWindow();
        if (showing && !wasShowing) {
            showingCount++;
        } else if (!showing && wasShowing && showingCount > 0) {
            showingCount--;
        }
    }

    public void setRootViewHeight(int height) {
        this.rootViewHeight = height;
        requestLayout();
    }

    /**
     * Moves the arrow under the sticker's bounds (above it when the sticker sits in the lower
     * half of the root view).
     */
    public void updateSticker(Sticker sticker) {
        if (sticker == null) {
            return;
        }
        float[] corners = new float[8];
        sticker.getCornerPoints(corners);
        float[] mapped = new float[8];
        sticker.getMatrix().mapPoints(mapped, corners);
        RectF bounds = new RectF(mapped[0], mapped[1], mapped[0], mapped[1]);
        for (int i = 0; i < 8; i += 2) {
            bounds.union(mapped[i], mapped[i + 1]);
        }
        int arrowWidth = arrowView.getWidth();
        int arrowHeight = arrowView.getHeight();
        float x = bounds.centerX() - arrowWidth / 2f;
        float y = bounds.bottom;
        if (rootViewHeight > 0 && bounds.centerY() > rootViewHeight / 2f) {
            y = bounds.top - arrowHeight;
        }
        arrowView.setTranslationX(x);
        arrowView.setTranslationY(y);
    }
}
