/*
 * Runs a full-view overlay that first shows a loading spinner with a percentage and then plays a
 * cutout animation. startLoading and setProgress drive the loading stage. showAnimation moves the
 * cut bitmap from its start matrix into a target rect while fading it out, and then
 * playFinishAnimation bounces an ImageView, after which AnimationStateListener hides the overlay.
 * bitmap, alpha and drawMatrix are shared between the animator callback and onDraw, and touches
 * are consumed while the overlay is visible.
 */
package com.fennomex.camera.lite.cutout.ui.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.photoeditor.cutpaste.R;

public class OperationAnimationLayout extends LinearLayout {

    TextView processText;
    View lottieLayout;
    LottieAnimationView lottieView;
    View loadingText;


    private Bitmap bitmap;
    private Rect srcRect;
    private Rect dstRect;
    /**
     * Animation progress from 0 to 100, used both as the blend weight between the matrices and as
     * the fade, since paint alpha is 255 - alpha.
     */
    private int alpha;
    private Matrix startMatrix;
    private Matrix endMatrix;
    /**
     * Rebuilt on each animation frame from startValues and endValues and used by onDraw.
     */
    private Matrix drawMatrix = new Matrix();
    /**
     * Nine entries each, matching the layout of Matrix.getValues.
     */
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];
    private final float[] tempValues = new float[9];
    private Paint paint;

    public OperationAnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationAnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cuteditov_loading_view, this);
        // A LinearLayout skips onDraw by default, and onDraw is needed here to paint the bitmap.
        setWillNotDraw(false);

        lottieLayout = findViewById(R.id.lottie_layout);
        processText = findViewById(R.id.tv_process);
        loadingText = findViewById(R.id.loading_text);
        lottieView = findViewById(R.id.lottie_view);


    }

    /**
     * Takes the center in the bitmap's own pixels, for example 800x600 gives (400, 300). Needs
     * bitmap to be non-null, so it works only while showAnimation holds a bitmap.
     */
    public void fillCenter(@NonNull PointF center) {
        center.set(bitmap.getWidth() * 1.0f / 2.0f, bitmap.getHeight() * 1.0f / 2.0f);
    }

    /**
     * Hides the overlay and its loading views at once, with no animation, and clears the dimmed
     * background.
     */
    public void stopLoading() {
        this.setVisibility(GONE);
        lottieLayout.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @NonNull
    public PointF getCenterPoint() {
        PointF center = new PointF();
        fillCenter(center);
        return center;
    }

    @NonNull
    public PointF mapCenter(Matrix m) {
        PointF center = getCenterPoint();
        mapCenterInto(m, center, new float[2], new float[2]);
        return center;
    }

    /**
     * The temp arrays come from the caller so no arrays need to be allocated; any incoming value
     * in center is overwritten by fillCenter.
     */
    public void mapCenterInto(Matrix m, @NonNull PointF center, @NonNull float[] tempDst, @NonNull float[] tempSrc) {
        fillCenter(center);
        tempSrc[0] = center.x;
        tempSrc[1] = center.y;
        m.mapPoints(tempDst, tempSrc);
        center.set(tempDst[0], tempDst[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
        }
        if (null != bitmap) {
            // Example: at alpha 50 the paint alpha is 205. At 100 the bitmap has already been
            // nulled, so it is no longer drawn.
            paint.setAlpha(255 - alpha);

            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While visible the overlay swallows every touch, so the views under it receive none.
        if (getVisibility() == VISIBLE) {
            return true;
        }

        return super.onTouchEvent(event);

    }

    /**
     * 摳圖動畫
     *
     * @param view        動畫結束顯示的view
     * @param source      源圖
     * @param cutoutRect  摳圖的區域
     * @param dstRect     目標區域
     * @param matrix      起始matrix
     * @param aniDuration 單位ms
     */
    public void showAnimation(ImageView view, Bitmap source, Matrix matrix, Rect cutoutRect, Rect dstRect, int aniDuration) {
        // Returns without showing anything when either rect is null; source and matrix are not
        // checked.
        if (null == cutoutRect || null == dstRect) {
            return;
        }

        setVisibility(VISIBLE);

        startMatrix = new Matrix(matrix);
        // Moves the start position down by the cutout's top edge.
        startMatrix.postTranslate(0, cutoutRect.top);
        startMatrix.getValues(startValues);
        bitmap = source;
        this.srcRect = cutoutRect;
        this.dstRect = dstRect;
        // 按目標區域與源圖的高度之比計算縮放
        float ahSrc = dstRect.height() * 1.0f / source.getHeight();
        float ahContent;
        startMatrix.getValues(startValues);
        // Index 0 is the X scale of the start matrix, used here as the current scale. Example:
        // source height 1000 and target height 200 give ahSrc 0.2; with a start scale of 0.5 the
        // factor is 0.4, so the end scale is 0.2.
        ahContent = startValues[0];
        endMatrix = new Matrix(startMatrix);
        PointF center = mapCenter(startMatrix);
        // Scales around the mapped center so the center stays fixed, then moves it onto the center
        // of the target rect.
        endMatrix.postScale(ahSrc / ahContent, ahSrc / ahContent, center.x, center.y);
        endMatrix.postTranslate(dstRect.centerX() - center.x, dstRect.centerY() - center.y);
        endMatrix.getValues(endValues);

        // Runs from 0 to 100 once; each value both blends the matrices and advances the fade.
        ValueAnimator va = ValueAnimator.ofInt(0, 100);
        va.setDuration(aniDuration);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setRepeatCount(0);
        va.addUpdateListener(animation -> {
            alpha = (int) animation.getAnimatedValue();
            // On the last frame the bitmap is dropped and the icon bounce begins; the drawMatrix
            // for this frame is still computed after that.
            if (100 == alpha) {
                bitmap = null;
                playFinishAnimation(view);
            }

            // Blends the six affine entries linearly. Example: start 0.5 and end 0.2 at alpha 50
            // give 0.35. Entries 6 and 7 keep their zero initial values, and entry 8 is copied
            // from the start matrix.
            tempValues[0] = (startValues[0] * (100 - alpha) / 100.0f + endValues[0] * alpha / 100.0f);
            tempValues[1] = (startValues[1] * (100 - alpha) / 100.0f + endValues[1] * alpha / 100.0f);
            tempValues[2] = (startValues[2] * (100 - alpha) / 100.0f + endValues[2] * alpha / 100.0f);
            tempValues[3] = (startValues[3] * (100 - alpha) / 100.0f + endValues[3] * alpha / 100.0f);
            tempValues[4] = (startValues[4] * (100 - alpha) / 100.0f + endValues[4] * alpha / 100.0f);
            tempValues[5] = (startValues[5] * (100 - alpha) / 100.0f + endValues[5] * alpha / 100.0f);
            tempValues[8] = startValues[8];
            drawMatrix.setValues(tempValues);

            invalidate();
        });
        va.start();
    }

    /**
     * Hides the loading views, then scales the view 1 to 1.75 to 0.65 to 1 over 900 ms; the
     * listener hides this layout when the bounce finishes.
     */
    private void playFinishAnimation(ImageView view) {
        lottieLayout.setVisibility(GONE);
        loadingText.setVisibility(GONE);
        lottieView.setVisibility(GONE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 1.75f, 0.65f, 1f);
        valueAnimator.setDuration(900);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            Float scale = (Float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        valueAnimator.addListener(new AnimationStateListener(this, view));
        valueAnimator.start();

    }

    /**
     * Gives the view's bounds in window coordinates. Example: a view at (20, 100) sized 300x200
     * yields Rect(20, 100, 320, 300).
     */
    public static Rect getViewRect(View view) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0],
                location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        lottieLayout.setVisibility(VISIBLE);
        lottieView.setVisibility(VISIBLE);
        loadingText.setVisibility(VISIBLE);

        // Resets the label to 0% for each new load.
        processText.setText("0%");
        setBackgroundColor(getResources().getColor(R.color.credit_black_80));
    }

    public void setProgress(int process) {
        // Adds the percent sign without clamping, so values outside 0 to 100 are shown as given.
        processText.setText(process + "%");
    }
}
