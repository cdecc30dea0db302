/*
 * Overlay view that paints letterbox bars above and below a preview band, and a fading mask and
 * centred camera icon over that band, with the current composition guide drawn inside it.
 * setCropType computes new bar heights from the last drawn size and the aspect ratio.
 * GradientAnimation then moves topOffset and bottomOffset from their old values while it fades the
 * mask from opaque to clear, and it invalidates on every frame so that onDraw reads the
 * interpolated fields. A LevelShape composition gets this view as its listener, so its changes
 * reach invalidateView. Detaching clears the shape's listener and releases the CompositionManager
 * instance.
 */
package com.pribetix.camera.view.posterpip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.graffiti.util.GraffitiHelper;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.crop.CropType;

import core.camera.common.composition.CompositionManager;
import composition.guide.core.overlay.render.RenderCallback;
import d.d.a.b.shapes.LevelShape;
import d.d.a.b.shapes.Shape;

public class NomoChangeRenderer extends View implements RenderCallback {

    private Shape composition;
    private Drawable cameraDrawable;
    private Paint maskPaint;
    private Paint barPaint;
    private int topOffset = 0;
    private int bottomOffset = 0;
    private int viewHeight = 0;
    private int viewWidth = 0;
    private AspectRatio aspectRatio = null;
    /**
     * When true, onDraw returns at once, so bars, mask, icon and guide all disappear.
     */
    boolean nomoModel = false;
    private GradientAnimation animation;
    /**
     * Bar heights captured when setCropType starts; they become the animation's start values.
     */
    private int oldTop;
    private int oldBottom;
    private Listener listener;
    int screenOffset;

    public NomoChangeRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void release() {
        if (composition != null) {
            if (composition instanceof LevelShape) {
                ((LevelShape) composition).stopListening();
            }
            composition.clearListener();
        }
        // Releases the instance returned by CompositionManager.getInstance, not only this view's
        // shape.
        CompositionManager.getInstance().release();
    }

    @Override
    public void clearAnimation() {
        if (animation != null) {
            // The listener is removed first so that cancel and reset report nothing to it.
            animation.setAnimationListener(null);
            animation.cancel();
            animation.reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (nomoModel) {
            return;
        }

        Rect canvasRect = canvas.getClipBounds();
        // The clip size is stored because setCropType works from the last drawn size. Before the
        // first draw both values are 0, so every crop yields zero offsets.
        viewHeight = canvas.getClipBounds().height();
        viewWidth = canvas.getClipBounds().width();

        // The band runs from topOffset down to height minus bottomOffset. The last two arguments
        // are edge coordinates, not sizes.
        drawComposition(canvas, 0, topOffset, canvasRect.width(), canvasRect.height() - bottomOffset);
        canvas.drawRect(0, 0, canvasRect.width(), topOffset, barPaint);
        canvas.drawRect(0, canvasRect.height() - bottomOffset, canvasRect.width(), canvasRect.height(), barPaint);
        // Drawn after the composition so the mask, whose alpha the animation lowers, covers the
        // guide until it fades.
        canvas.drawRect(0, topOffset, canvasRect.width(), canvasRect.height() - bottomOffset, maskPaint);

        //Draw camera drawable
        cameraDrawable.setAlpha(maskPaint.getAlpha());

        // The icon takes the mask's alpha so both fade together. It is centred horizontally: a
        // width of 1080 and a 96 px icon give left = 492.
        int left = ((viewWidth - cameraDrawable.getIntrinsicWidth()) / 2);
        int right = left + cameraDrawable.getIntrinsicWidth();

        // Centres the icon vertically in the band. Height 1920, topOffset 180 and bottomOffset 660
        // leave a 1080 band, so a 96 px icon starts at 180 + 492 = 672.
        int top = topOffset + ((canvasRect.height() - bottomOffset - topOffset) - cameraDrawable.getIntrinsicHeight()) / 2;
        int bottom = top + cameraDrawable.getIntrinsicHeight();

        cameraDrawable.setBounds(left, top, right, bottom);
        cameraDrawable.draw(canvas);
    }


    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setBlackPaintColor(int color) {
        // The argument is a color resource id. setColor also replaces the mask's animated alpha
        // with the color's own alpha.
        maskPaint.setColor(getResources().getColor(color));
        barPaint.setColor(getResources().getColor(color));
    }

    public void setCameraDrawable(Drawable cameraDrawable) {
        this.cameraDrawable = cameraDrawable;
    }

    public void setCropType(CropType type) {

        int vHeight = viewHeight;
        int vWidth = viewWidth;
        int ratioHeight = vHeight;
        int maskHeight = vHeight;

        // The current offsets, even in mid-animation, become the start values.
        oldTop = topOffset;
        oldBottom = bottomOffset;
        // Square crop fits the ratio into the view and then centres a square as wide as the view.
        // At 1080x1920 and 3:4, 1080 < 1920*3/4 = 1440, so vHeight becomes 1440, topOffset =
        // (1440-1080)/2 = 180 and bottomOffset = 1920-(180+1080) = 660.
        if (type == CropType.CROP_TYPE_1_1 && (aspectRatio != null)) {
            if (vWidth < ((vHeight * aspectRatio.getX()) / aspectRatio.getY()))
                vHeight = ((vWidth * aspectRatio.getY()) / aspectRatio.getX());
            else
                vWidth = (vHeight * aspectRatio.getX()) / aspectRatio.getY();
            topOffset = (vHeight - vWidth )/2;
            bottomOffset = viewHeight - (topOffset + viewWidth);
        }else {
            // Other crops have no top bar, and the bottom bar covers whatever lies below the ratio
            // height. At 1080x1920 and 3:4, ratioHeight is 1440 and bottomOffset is 480. With no
            // ratio set, bottomOffset is 0.
            topOffset = 0;
            if (aspectRatio != null && vWidth < ((vHeight * aspectRatio.getX()) / aspectRatio.getY())) {
                ratioHeight = (vWidth * aspectRatio.getY()) / aspectRatio.getX();
            } else if (aspectRatio != null) {
                int ratioWidth = (vHeight * aspectRatio.getX()) / aspectRatio.getY();
            }

            // 16:9 and 9:16 keep the full height, so bottomOffset becomes 0.
            if (AspectRatio.of(16, 9).equals(aspectRatio) || AspectRatio.of(9, 16).equals(aspectRatio)) {
                maskHeight = viewHeight;
            }else{
                maskHeight = ratioHeight;
            }
            bottomOffset = vHeight - maskHeight;
        }

        try {
            if (animation == null)
                animation = new GradientAnimation();

            // Over 300 ms the mask alpha goes from 255 to 0 while both bars move from their old to
            // their new values. The offsets computed above act only as end values, because
            // applyTransformation rewrites the fields on every frame.
            animation.setValues(255, 0, oldTop, topOffset, oldBottom, bottomOffset);
            // The one animation object is reused, so reset lets it run again from the start.
            animation.reset();
            animation.setDuration(300);
            animation.setAnimationListener(new VxAnimtionListener(this));
            startAnimation(animation);
        } catch (Exception e) {
        }
        invalidate();
    }

    public void setCurrComposition(Shape composition) {
        if (this.composition != null) {
            if (this.composition instanceof LevelShape) {
                ((LevelShape) this.composition).stopListening();
                this.composition.clearListener();
            }
        }
        this.composition = composition;
        this.invalidate();
        // Only a LevelShape gets this view as its listener and calls back through invalidateView.
        if (this.composition instanceof LevelShape) {
            ((LevelShape) this.composition).startListening();
            this.composition.setListener(this);
        }
    }

    public void setIsNOMOModel(boolean isNOMOModel) {
        nomoModel = isNOMOModel;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void reset() {
    }

    private void init() {

        // mutate on a fresh copy keeps the setAlpha calls in onDraw from changing other drawables
        // built from the same resource.
        cameraDrawable = getResources().getDrawable(R.drawable.photo_camera).getConstantState().newDrawable().mutate();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(getResources().getColor(R.color.colorWindowBackground));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(getResources().getColor(R.color.colorWindowBackground));
        maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        reset();

        screenOffset = GraffitiHelper.getScreenOffset(getContext());
    }

    /**
     * Reports the drawing area and draws the current composition on the canvas.
     */
    private void drawComposition(Canvas canvas, int left, int top,
                                 int right, int bottom) {
        if (listener != null) {
            listener.onDrawArea(new Rect(left, top, right, bottom));
        }
        if (composition != null) {
            composition.draw(canvas, left, top, right, bottom);
        }
    }

    @Override
    public void invalidateView() {
        this.invalidate();
    }

    public interface Listener {
        void onDrawArea(Rect rect);
    }

    /**
     * Drives the crop change: each frame writes interpolated values straight into the outer view's
     * topOffset, bottomOffset and mask alpha, then invalidates.
     */
    private class GradientAnimation extends Animation {

        private int endAlpha = 0;
        private int startAlpha = 0;

        private int endTop = 0;
        private int startTop = 0;

        private int endBottom = 0;
        private int startBottom = 0;

        public GradientAnimation() {
            super();
            // Fill-after keeps the final transformation once the animation ends.
            setFillAfter(true);
        }

        public void setValues(int startAlpha, int endAlpha, int startTop, int endTop, int startBottom, int endBottom) {

            this.endAlpha = endAlpha;
            this.startAlpha = startAlpha;

            this.endTop = endTop;
            this.startTop = startTop;

            this.endBottom = endBottom;
            this.startBottom = startBottom;
        }


        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            // At interpolatedTime 0.5, alpha from 255 to 0 gives 127, and topOffset from 0 to 180
            // gives 90. The int cast truncates.
            int alpha = (int) (startAlpha + ((endAlpha - startAlpha) * interpolatedTime));

            topOffset = (int) (startTop + ((endTop - startTop) * interpolatedTime));

            bottomOffset = (int) (startBottom + ((endBottom - startBottom) * interpolatedTime));

            maskPaint.setAlpha(alpha);
            invalidate();
        }
    }
}
