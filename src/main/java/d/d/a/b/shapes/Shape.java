/*
 * Abstract base for overlay guides drawn into a box given by its start and stop corners. Each draw
 * first erases that box to transparent, so a subclass strokes onto a clean area with the shared
 * paint. It also carries a kind number, an active flag that stays false unless a subclass sets it,
 * and an optional RenderCallback that subclasses use to request redraws.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import composition.guide.core.overlay.render.RenderCallback;

public abstract class Shape {

    protected Paint paint;
    protected int kind;
    protected boolean active;

    protected RenderCallback listener;

    public Shape() {
        this.kind = 0; // default kind
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Fills the box in CLEAR mode to erase it, then sets SRC so later strokes replace pixels
     * instead of blending, and restores the style the subclass chose.
     */
    private void clearArea(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        Paint.Style previousStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(startX, startY, stopX, stopY, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setStyle(previousStyle);
    }

    /**
     * Overrides must call this first; anything drawn before it would be erased.
     */
    @CallSuper
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        // override this
        clearArea(canvas, startX, startY, stopX, stopY);
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(@NonNull RenderCallback listener) {
        this.listener = listener;
    }

    public int getKind() {
        return kind;
    }

    public boolean isActive() {
        return active;
    }

}
