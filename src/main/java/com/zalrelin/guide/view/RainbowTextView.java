/*
 * Text view that can paint its glyphs with a mirrored horizontal color gradient and scroll it. The
 * gradient appears only after setGradientEnabled(true) builds the shader. Once startAnimation is
 * called, each onDraw shifts the gradient by colorSpeed and schedules another draw 40 ms later, so
 * the loop keeps going while both flags stay set.
 */
package com.zalrelin.guide.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class RainbowTextView extends AppCompatTextView {
    private int[] colors;
    private float colorSpace;
    private float colorSpeed;
    private boolean animating;
    private LinearGradient gradient;
    private Matrix matrix;
    private float offset;
    private boolean gradientEnabled;

    public RainbowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Uses the system display density, so 150 dp at density 3.0 gives 450 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public RainbowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.colors = new int[]{
                ContextCompat.getColor(context, android.R.color.holo_blue_bright),
                ContextCompat.getColor(context, android.R.color.holo_red_light),
                ContextCompat.getColor(context, android.R.color.holo_green_light),
                ContextCompat.getColor(context, android.R.color.holo_purple),
                ContextCompat.getColor(context, android.R.color.holo_orange_light),
                ContextCompat.getColor(context, android.R.color.holo_green_dark)
        };
        animating = false;
        // One gradient band is 150 dp wide, and MIRROR tiling reflects it beyond that width.
        colorSpace = dpToPx(150);
        colorSpeed = dpToPx(5);
        matrix = new Matrix();

        // gradientEnabled is still false at this point, so this call only clears any shader.
        updateShader();
    }

    private void updateShader() {
        if (gradientEnabled) {
            // The shader captures colorSpace and colors when it is built, so setColorSpace takes
            // effect only at the next rebuild, through setColors or by enabling the gradient
            // again.
            gradient = new LinearGradient(0, 0, colorSpace, 0, colors, null, Shader.TileMode.MIRROR);
            getPaint().setShader(gradient);
        } else {
            getPaint().setShader(null);
            invalidate();
        }
    }

    public float getColorSpace() {
        return colorSpace;
    }

    public float getColorSpeed() {
        return colorSpeed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientEnabled && animating) {
            if (matrix == null) {
                matrix = new Matrix();
            }

            // The offset grows on each frame: at 5 dp and density 2 that is 10 px per frame, at
            // most about 250 px per second with the 40 ms repaint delay.
            offset += colorSpeed;
            matrix.setTranslate(offset, 10);
            gradient.setLocalMatrix(matrix);
        }

        super.onDraw(canvas);

        if (gradientEnabled && animating) {
            /*
             * Repaint and call onDraw() again in 40 millis.
             * Animation can be increased by reducing the delay.
             */
            postInvalidateDelayed(40);
        }
    }

    public void setColorSpace(float colorSpace) {
        this.colorSpace = colorSpace;
    }

    public void setColorSpeed(float colorSpeed) {
        this.colorSpeed = colorSpeed;
    }

    public void setColors(int... colors) {
        this.colors = colors;
        updateShader();
    }

    /**
     * Only a change rebuilds the shader, so passing the current value again does nothing.
     */
    public void setGradientEnabled(boolean enabled) {
        if (gradientEnabled != enabled) {
            gradientEnabled = enabled;
            updateShader();
        }
    }

    public void startAnimation() {
        this.animating = true;
        invalidate();
    }
}
