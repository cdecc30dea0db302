/*
 * Draws the image drawable as a rounded rectangle by filling the view bounds with a BitmapShader
 * of the image. Setting an image rebuilds the shader. A size change drops the paint so that onDraw
 * rebuilds it, because the scale depends on the view's width and height. When there is no shader
 * paint or no bounds, drawing falls back to the plain ImageView path. Drawables that are not
 * BitmapDrawables are first rendered into a new ARGB_8888 bitmap.
 */
package com.velvatra.promotion.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.velvatra.promotion.R;

public class RoundRectImageView extends ImageView {

    private RectF bounds;
    private float cornerRadius;
    private Paint paint;
    private Matrix matrix;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView);
            // The default radius is 2 dp converted to pixels. When attrs is null, cornerRadius
            // stays 0 and the corners are square.
            cornerRadius = (float) attributes.getDimensionPixelSize(R.styleable.RoundRectImageView_cornerRadius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.getResources().getDisplayMetrics()));
            attributes.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // paint is null after onSizeChanged, or when updateShader returned early, so this retries
        // once the size is known.
        if (paint == null) {
            updateShader();
        }
        if (paint == null || bounds == null) {
            try {
                // Exceptions from the stock ImageView drawing are caught and ignored, so this
                // frame simply draws nothing more.
                super.onDraw(canvas);
            } catch (Exception e) {
                ;
            }
            return;
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, getWidth(), getHeight());
        // Clearing the paint makes the next onDraw rebuild the shader with a scale that matches
        // the new size.
        paint = null;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // On the first layout this can run while getWidth() is still 0, giving a scale of 0.
        // onSizeChanged then clears the paint so that onDraw builds it again.
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateShader();
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (matrix == null) {
            matrix = new Matrix();
        }
        float scale = 0.0F;
        // CENTER_INSIDE takes the smaller ratio so the whole bitmap fits; any other scale type
        // takes the larger ratio and fills the view. For example, a 200x100 bitmap in a 100x100
        // view scales by 0.5 or 1.0. There is no translation, so the image is anchored at the
        // top-left corner and any cropping falls on the right or bottom.
        if (getScaleType() == ScaleType.CENTER_INSIDE) {
            scale = Math.min(1F * getWidth() / bitmap.getWidth(), 1F * getHeight() / bitmap.getHeight());
        } else {
            scale = Math.max(1F * getWidth() / bitmap.getWidth(), 1F * getHeight() / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
    }

    private Bitmap toBitmap(Drawable drawable) {
        Bitmap result = null;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size are rendered at the view size, which exists only
            // after onSizeChanged has set bounds.
            if (width <= 0 || height <= 0) {
                if (bounds == null) {
                    return null;
                }
                width = (int) bounds.width();
                height = (int) bounds.height();
            }
            try {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Throwable throwable) {
                ;
            }
            if (result == null) {
                return null;
            }
            Canvas canvas = new Canvas(result);
            // The drawable is drawn at the bitmap's full size, so the shader's scale is worked out
            // against these width and height values.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return result;
    }
}
