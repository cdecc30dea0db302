/*
 * Draws a logo watermark at the bottom-left of an image area on a Canvas. It uses the custom
 * bitmap when one exists and is not recycled, otherwise the built-in drawable when needDrawDefault
 * is true. setBounds must run first, because draw returns early until an image rectangle and its
 * paddings exist. Each draw shifts the logo box by the stored offsets and clamps it inside the
 * image. It then saves a slightly larger touch box, which isTouchInside tests and which gets a
 * dashed white outline while touching.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.widget.R;

public class Watermark {

    /**
     * Updated by each draw as logo width over source width; it sets the outline thickness.
     */
    private float scale = 1.0f;//水印的缩放比

    private Context context;

    private Drawable logoDrawable;

    //水印的绘制范围
    private Rect drawBounds;

    //图片的绘制范围
    private Rect imageBounds;

    private Rect touchBounds;

    //用于描边的画笔
    private Paint paint;

    private float sizeRatio;
    private Rect insetBounds;
    private Bitmap customLogo;
    //默认的边距,用于计算位置
    private int paddingX;
    private int paddingY;

    public Watermark(Context context) {
        this.context = context;
        this.drawBounds = new Rect();
        this.touchBounds = new Rect();
        this.logoDrawable = context.getResources().getDrawable(R.drawable.a_logo_watermark);
        sizeRatio = 0.378f;
        initPaint();
    }


    public void setBounds(Rect imageBounds) {
        if (imageBounds == null) {
            return;
        }
        this.imageBounds = imageBounds;

        //计算左下方距离
        paddingX = (int) (this.imageBounds.width() * 0.0431f / 2);
        paddingY = (int) (this.imageBounds.height() * 0.0338f / 3);
    }

    public boolean isTouchInside(int x, int y) {
        if (this.touchBounds != null) {
            return this.touchBounds.contains(x, y);
        }
        return false;
    }

    /**
     * clampToBounds changes these by the same amount it moves the box, so they stay in step with
     * the drawn position.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public void draw(Canvas canvas, boolean isTouching, boolean needDrawDefault) {
        if (imageBounds == null) {
            return;
        }

        //如果存在自定义Logo，则绘制自定义Logo,否则判断是否绘制默认Logo
        if (customLogo != null && !customLogo.isRecycled()) {
            //宽度计算
            int width = (int) (Math.min(imageBounds.width(), imageBounds.height()) * sizeRatio + 0.5f);
            //高度根据Logo缩放比例进行计算
            int height = (customLogo.getHeight() * width) / customLogo.getWidth();

            //水印的绘制左点
            int left = imageBounds.left + paddingX;
            // With a 1000 x 1500 image and a 200 x 100 custom logo, width = 1000 * 0.378 + 0.5
            // truncates to 378 and height = 100 * 378 / 200 = 189. The box then sits 21 px in from
            // the left edge and 16 px up from the bottom.
            int top = imageBounds.bottom - paddingY - height;
            int right = left + width;
            int buttom = imageBounds.bottom - paddingY;
            drawBounds.set(left, top, right, buttom);

            drawBounds.offset(offsetX, offsetY);

            clampToBounds(drawBounds);
            touchBounds.set(drawBounds);
            // Grows the hit area by 5 px on each side, so touches just outside the logo still
            // count.
            touchBounds.inset(-5, -5);

            //执行绘制
            canvas.drawBitmap(customLogo, null, drawBounds, null);
            //更新缩放比
            scale = width * 1.0f / customLogo.getWidth();
        } else if (needDrawDefault) {
            int w = imageBounds.width();
            int h = imageBounds.height();

            // The height follows the width through the AspectRatio helpers with a 383 by 96
            // reference size; the width uses the same 0.378 share of the shorter side as the
            // custom logo.
            float parentRatio = AspectRatio.calculateAspectRatio(0, 0, 383, 96);
            int intrinsicWidth = logoDrawable.getIntrinsicWidth();
            logoDrawable.getIntrinsicHeight();
            //按最短的一边计算宽度
            int width = (int) ((w < h ? w : h) * 3.78f / 10.0f + 0.5f);
            int height = (int) (AspectRatio.calculateHeight(width, parentRatio) + 0.5f);

            //水印的绘制左点
            int left = imageBounds.left + paddingX;
            int top = imageBounds.bottom - paddingY - height;
            int right = left + width;
            int buttom = imageBounds.bottom - paddingY;
            drawBounds.set(left, top, right, buttom);

            drawBounds.offset(offsetX, offsetY);

            clampToBounds(drawBounds);
            touchBounds.set(drawBounds);
            touchBounds.inset(-5, -5);

            //执行绘制
            logoDrawable.setBounds(drawBounds);
            logoDrawable.draw(canvas);
            //更新缩放比
            scale = width * 1.0f / intrinsicWidth;
        }

        // Stroke is three times scale, held between 1 and 3 px: scale 0.5 gives 1.5 and scale 2
        // gives 3.
        if (isTouching) {
            float sw = scale * 3;
            if (sw < 1) {
                sw = 1;
            } else if (sw > 3) {
                sw = 3;
            }
            paint.setStrokeWidth(sw);
            canvas.drawRect(touchBounds, paint);
        }
    }

    /**
     * Moves the rectangle without resizing it to keep it inside the image shrunk by 5 px. For
     * example, a left of -3 against an inset left of 5 shifts it right by 8 and adds 8 to offsetX.
     * A box wider or taller than that area ends up against the right or bottom edge, since those
     * checks run last.
     */
    private void clampToBounds(Rect rc) {
        //内缩5个像素
        insetBounds = new Rect(imageBounds);
        insetBounds.inset(5, 5);
        if (rc.left < insetBounds.left) {
            int delta = insetBounds.left - rc.left;
            rc.left += delta;
            rc.right += delta;
            offsetX += delta;
        }
        if (rc.right > insetBounds.right) {
            int delta = rc.right - insetBounds.right;
            rc.right -= delta;
            rc.left -= delta;
            offsetX -= delta;
        }
        if (rc.top < insetBounds.top) {
            int delta = insetBounds.top - rc.top;
            rc.top += delta;
            rc.bottom += delta;
            offsetY += delta;
        }
        if (rc.bottom > insetBounds.bottom) {
            // delta is negative here, so adding it moves the box up.
            int delta = insetBounds.bottom - rc.bottom;
            rc.top += delta;
            rc.bottom += delta;
            offsetY += delta;
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // Runs while scale is still 1, so the dash pattern stays 25 on and 10 off; draw later
        // changes only the stroke width.
        paint = new Paint();
        paint.setStrokeWidth(3 * scale);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{25 * scale, 10 * scale}, 0f));
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }
}
