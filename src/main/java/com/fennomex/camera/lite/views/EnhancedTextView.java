/*
 * A TextView whose compound drawables can be given fixed pixel sizes per side and a tint color
 * through XML attributes. initAttrs reads the sizes into drawableSizes, indexed left, top, right,
 * bottom, reads the tint, and then re-sets the drawables. The overridden setCompoundDrawables
 * applies these values on that call and on every later one.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fennomex.camera.widget.R;

/**
 * 可设置 compound drawable 尺寸和着色的 TextView
 */
public class EnhancedTextView extends TextView {

    /**
     * Row i holds the width and height attribute ids for side i, in the same left, top, right,
     * bottom order that getCompoundDrawables uses.
     */
    private static final int drawableSizeAttrs[][] = {
            {R.styleable.EnhancedTextView_drawableLeftWidth, R.styleable.EnhancedTextView_drawableLeftHeight},
            {R.styleable.EnhancedTextView_drawableTopWidth, R.styleable.EnhancedTextView_drawableTopHeight},
            {R.styleable.EnhancedTextView_drawableRightWidth, R.styleable.EnhancedTextView_drawableRightHeight},
            {R.styleable.EnhancedTextView_drawableBottomWidth, R.styleable.EnhancedTextView_drawableBottomHeight}
    };
    /**
     * Zero means no size is set for that side, so the drawable keeps its own bounds.
     */
    private final int[][] drawableSizes = new int[][]{{0, 0}, {0, 0}, {0, 0}, {0, 0}};
    /**
     * Zero means no tint, so a fully transparent color attribute, which also reads as zero, cannot
     * act as a tint.
     */
    private int tintColor;

    public EnhancedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhancedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnhancedTextView, defStyle, 0);
            tintColor = a.getColor(R.styleable.EnhancedTextView_drawableTint, 0);

            final Drawable[] drawables = getCompoundDrawables();
            // TextView returns four entries here, so the loop covers every row of
            // drawableSizeAttrs.
            final int drawableCount = drawables == null ? 0 : drawables.length;
            boolean hasSize = false;
            for (int i = 0; i < drawableCount; i++) {
                int drawableWidth = a.getDimensionPixelSize(drawableSizeAttrs[i][0], 0);
                int drawableHeight = a.getDimensionPixelSize(drawableSizeAttrs[i][1], 0);
                drawableSizes[i][0] = drawableWidth;
                drawableSizes[i][1] = drawableHeight;
                // 宽和高都大于0且drawable不为空即认为hasSize
                if (drawableHeight > 0 && drawableWidth > 0 && drawables[i] != null) {
                    hasSize = true;
                }
            }
            // Passing the drawables back through the override applies the sizes read above.
            // Example: drawableTopWidth and drawableTopHeight of 24px give the top drawable bounds
            // 0,0,24,24.
            if (hasSize) {
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
            a.recycle();
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // 父类构造期间调用时尺寸数组尚未初始化
        if (drawableSizes == null) {
            super.setCompoundDrawables(left, top, right, bottom);
            return;
        }
        Drawable[] drawables = new Drawable[]{left, top, right, bottom};
        for (int i = 0; i < drawables.length; i++) {
            Drawable drawable = drawables[i];
            if (drawable == null) {
                continue;
            }
            int drawableWidth = 0, drawableHeight = 0;
            drawableWidth = drawableSizes[i][0];
            drawableHeight = drawableSizes[i][1];

            // Both dimensions must be positive; when only one is set, the drawable keeps its
            // current bounds.
            if (drawableHeight > 0 && drawableWidth > 0) {
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            }
            if (tintColor != 0) {
                drawables[i] = drawable.mutate(); // 避免改变所有实例
                // SRC_ATOP paints the tint only over the drawable's opaque pixels, so its alpha
                // shape is kept.
                drawables[i].setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));

            }
        }
        super.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
