/*
 * An ImageView that sets its height from its width and a width-to-height ratio, and clips its
 * content to a rectangle whose corners are sized separately. The ratio comes from the sriv_ratio
 * attribute or, when that is 0, from the drawable's intrinsic size during measuring. The corner
 * radii, a reusable path, a rectangle and a draw filter are prepared in the constructor and used
 * on each onDraw.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fennomex.camera.widget.R;

public class RatioImageView extends ImageView {

    private float ratio;

    /**
     * Eight values, one x/y radius pair per corner, in the order Path.addRoundRect expects; the
     * constructor replaces these zeros with the attribute values.
     */
    private float cornerRadii[] = new float[]{
            0, 0,   //left-top corner
            0, 0,   //right-top corner
            0, 0, //right-bottom corner
            0, 0,  //left-bottom corner
    };

    private Path path = new Path();
    private RectF rect;
    private PaintFlagsDrawFilter drawFilter;

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The clip path is rebuilt on every draw from the current size, so it follows resizes.
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);

        // Turns on anti-aliasing and bitmap filtering for everything super.onDraw paints inside
        // the clip.
        canvas.setDrawFilter(drawFilter);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Once derived, ratio stays cached, so later drawables do not change it. An 800x600
            // drawable gives 1.333; a drawable with no positive intrinsic height leaves it at 0,
            // and normal measuring applies.
            if (ratio == 0) {
                int intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicHeight > 0) {
                    ratio = (drawable.getIntrinsicWidth() * 1.0f) / intrinsicHeight;
                }
            }
        }
        if (ratio > 0) {
            // Height is width / ratio, forced EXACTLY: width 300 and ratio 1.5 give height 200.
            int expectedHeight = View.MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (expectedHeight / ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = ta.getFloat(R.styleable.RatioImageView_sriv_ratio, 0);

        int leftTopCornerRadius = ta.getDimensionPixelSize(
                R.styleable.RatioImageView_sriv_left_top_corner_radius, 0);
        int rightTopCornerRadius = ta.getDimensionPixelSize(
                R.styleable.RatioImageView_sriv_right_top_corner_radius, 0);
        int leftBottomCornerRadius = ta.getDimensionPixelSize(
                R.styleable.RatioImageView_sriv_left_bottom_corner_radius, 0);
        int rightBottomCornerRadius = ta.getDimensionPixelSize(
                R.styleable.RatioImageView_sriv_right_bottom_corner_radius, 0);

        ta.recycle();

        cornerRadii = new float[] {
                leftTopCornerRadius,     leftTopCornerRadius,      //left-top corner
                rightTopCornerRadius,    rightTopCornerRadius,     //right-top corner
                rightBottomCornerRadius, rightBottomCornerRadius,  //right-bottom corner
                leftBottomCornerRadius,  leftBottomCornerRadius,   //left-bottom corner
        };

        rect = new RectF();

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);

        // Draws this view in a software layer, so the path clip is applied by the software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
}
