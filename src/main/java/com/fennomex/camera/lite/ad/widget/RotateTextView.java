/*
 * Text view that paints a corner ribbon: a filled triangle over the top-left corner, then its own
 * text rotated 45 degrees counter-clockwise about its center. The fill color and corner radius
 * come from XML attributes. The path, paint and rect are created on the first draw and reused on
 * later draws.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennomex.camera.lite.ad.R;

/**
 * @des ad mark text
 */
public class RotateTextView extends AppCompatTextView {

    private Path clipPath;
    private RectF rect;
    private Paint paint;
    private int backgroundColor;
    private float cornerSize;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        backgroundColor = ta.getColor(R.styleable.RotateTextView_textBackgroundColor,Color.parseColor("#8f444444"));
        // Read as whole pixels; a value of 0 gives a sharp corner.
        cornerSize = ta.getDimensionPixelSize(R.styleable.RotateTextView_cornerSize, 0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        // The triangle runs from the top-left corner to the top-right and bottom-left corners;
        // only this area receives the fill.
        clipPath.moveTo(0, 0);
        clipPath.lineTo(getMeasuredWidth(), 0);
        clipPath.lineTo(0, getHeight());
        clipPath.close();


        canvas.save();

        if (paint == null) {
            paint = new Paint();
            paint.setColor(backgroundColor);
        }
        canvas.clipPath(clipPath);
        if (rect == null) {
            rect = new RectF();
        }
        // The rect is twice the view size, so only its rounded top-left corner falls inside the
        // clip.
        rect.set(0, 0, getWidth()*2, getHeight()*2);
        canvas.drawRoundRect(rect, cornerSize, cornerSize, paint);
        // Restoring drops the clip so the text is not cut to the triangle; the rotation and the 1
        // dp and 5 dp shifts that follow stay on the canvas for super.onDraw.
        canvas.restore();

        canvas.rotate(-45f, getMeasuredWidth() / 2, getMeasuredHeight() / 2);


        canvas.translate(-getResources().getDimension(R.dimen.dimen_1dp),-getResources().getDimension(R.dimen.dimen_5dp));

        super.onDraw(canvas);


    }

}
