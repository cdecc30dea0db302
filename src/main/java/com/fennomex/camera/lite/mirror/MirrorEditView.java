/*
 * Square FrameLayout that hands drawing, sizing and optional touch handling to one MirrorStyle,
 * and shares its own Paint and itself with that style through attach. setBitmap and setMirrorStyle
 * may be called in either order, because each keeps its value and pushes anything the other has
 * already supplied. setSize follows every measure. createMirrorBitmap uses the same style to
 * render an export at another size.
 */
package com.fennomex.camera.lite.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MirrorEditView extends FrameLayout {

    private Paint paint;
    private int viewSize;

    public MirrorEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private MirrorStyle mirrorStyle;
    private Bitmap bitmap;

    private boolean supportMove = false;

    private void init(Context context) {
        setWillNotDraw(false);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mirrorStyle != null) {
            mirrorStyle.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to equal the width, so a width of 600 gives a 600 by 600 view and a
        // style size of 600.
        viewSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewSize, viewSize);

        if (mirrorStyle != null) {
            mirrorStyle.setSize(viewSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touches reach the style only when supportMove is set. A true result from the style
        // consumes the event; otherwise the default FrameLayout handling runs.
        if (supportMove) {
            boolean res = mirrorStyle.handleTouch(event);
            if (res) {
                return res;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the last bitmap is kept.
        if (bitmap == null) {
            return;
        }
        this.bitmap = bitmap;
        if (mirrorStyle == null) {
            return;
        }
        mirrorStyle.setBitmap(bitmap);

        invalidate();
    }

    public void setMirrorStyle(MirrorStyle mirrorType) {
        if (mirrorType == null) {
            return;
        }
        this.mirrorStyle = mirrorType;
        mirrorType.attach(paint, this);
        // Before the first measure viewSize is 0; the next onMeasure pushes the real size.
        mirrorStyle.setSize(viewSize);
        if (bitmap != null) {
            mirrorStyle.setBitmap(bitmap);
        }
        invalidate();
    }

    public void setSupportMove(boolean supportMove) {
        this.supportMove = supportMove;
    }

    public Bitmap createMirrorBitmap(int targetSize) {
        Bitmap mirrorBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mirrorBitmap);

        // Resizes the shared style to targetSize for the export, then restores the view size so
        // the visible view keeps drawing and hit-testing at its own size.
        mirrorStyle.setSize(targetSize);
        mirrorStyle.draw(canvas);
        mirrorStyle.setSize(viewSize);

        return mirrorBitmap;
    }
}
