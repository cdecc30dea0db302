/*
 * Draws a round skip button: a translucent dark disc, a white arc starting at 12 o'clock that
 * sweeps clockwise by sweepAngle, and "Skip" centered in the view. All geometry is derived in
 * onMeasure from the measured size, so onDraw relies on a measure pass having run first. The
 * setters change the paint colors or the stored duration.
 */
package org.galvalor.splash.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.galvalor.splash.sdk.j.DisplayUtils;

/**
 * 自定义圆形进度条
 */
public class SplashCircleSeekBar extends View {
    /**
     * The arc paint's stroke width and STROKE style are set in onMeasure, not in initPaints.
     */
    private Paint arcPaint;
    private Paint centerPaint;

    private Paint textPaint;

    private Context mContext;

    //畫進度條的半径
    private int radius;
    private RectF arcBounds;
    private int arcWidth;

    //扫过的角度
    private float sweepAngle;

    //画笔的中心坐标
    private int centerX;
    private int centerY;


    private long animDuration;

    private CircleSeekBarListener listener;

    public SplashCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint();
        centerPaint = new Paint();
        textPaint = new Paint();
        mContext = context;
        initPaints();
    }

    private void initPaints() {
        arcPaint.setColor(Color.parseColor("#FFFFFFFF"));
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        centerPaint.setColor(Color.parseColor("#8e000000"));
        centerPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#FFFFFFFF"));
        textPaint.setSubpixelText(true);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // The 12dp text size is converted with DisplayUtils.dpToPx, which uses whichever density
        // that helper cached first.
        textPaint.setTextSize(DisplayUtils.dpToPx(mContext, 12));

        // The default duration is 5000 ms, the same unit that setTimeAnimator stores.
        animDuration = 5000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order matters here: first the filled disc, then the arc stroked over it from -90°,
        // then the text on top. arcBounds is null until onMeasure has run.
        super.onDraw(canvas);

        //绘制圆心
        canvas.drawCircle(centerX, centerY, radius, centerPaint);
        //绘制圆弧

        canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);

        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // This centers the text vertically, given that top is negative and bottom is positive.
        // Example: height 60, top -11, bottom 3 gives (60 - 3 - 11) / 2 + 11 = 34, so the glyphs
        // span 23 to 37 around the middle at 30.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // The x coordinate is the horizontal center because textPaint uses Align.CENTER.
        canvas.drawText("Skip", getMeasuredWidth()/2, baseline, textPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Sizes come from the measured dimensions just set by super.onMeasure.
        centerY = height / 2;
        centerX = width / 2;

        // The radius is half the smaller side, so the circle fits a non-square view. Example:
        // 48×40 gives radius 20.
        radius = Math.min(width, height) / 2;

        // The stroke is one sixth of the radius with integer division. Example: radius 20 gives 3.
        arcWidth = radius * 1 / 6;
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        //设置扫描区域
        arcBounds = new RectF();
        // The arc's path is inset by a full arcWidth, so the stroke, which is centered on the
        // path, stays inside the disc. Example: center (24,20), radius 20, width 3 gives bounds
        // (7,3,41,37), an arc radius of 17, and a stroke from 15.5 to 18.5.
        arcBounds.set(centerX - radius + arcWidth, centerY - radius + arcWidth, centerX + radius - arcWidth, centerY + radius - arcWidth);


    }

    /**
     * 设置画圆弧的宽度
     * @param arcWidth 圆弧的宽度
     */
    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;

    }


    /**
     * 设置圆心的颜色
     * @param color 圆心的颜色
     */
    public void setCenterPaintColor(int color) {
        centerPaint.setColor(color);
    }

    /**
     * 设置seekbar的监听事件
     * @param listener CircleSeekBarListener
     */
    public void setCircleSeekBarListener(CircleSeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 设置seekbar的接口
     */
    public interface CircleSeekBarListener {

    }

    /**
     * 设置seekbar画笔的颜色
     * @param color 画笔的颜色
     */
    public void setSeekBarPaintColor(int color) {
        arcPaint.setColor(color);
    }

    /**
     * 设置画圆弧的总时间
     * @param second 圆弧时间
     */
    public void setTimeAnimator(long second) {
        // The argument is in seconds and is stored in milliseconds. Example: 3 becomes 3000.
        this.animDuration = second * 1000l;
    }

}
