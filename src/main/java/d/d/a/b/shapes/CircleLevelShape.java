/*
 * Draws a circle at the box center and a rounded strip against its left edge, both colored by the
 * inherited isLevel check. Strip height, strip width and corner radius are fixed in dp at
 * construction, while the circle radius is computed from the box on each draw.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class CircleLevelShape extends LevelShape {

    private final boolean enabled = false;
    private final String label = "";

    private final float ratio = .55f;
    private final float strip_h;
    private final float w;
    private final float rounding;
    private RectF rect;

    public CircleLevelShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        strip_h = DensityUtil.dpToPx(MainApplication.getAppContext(), 14f);
        w = DensityUtil.dpToPx(MainApplication.getAppContext(), 37f);
        rounding = DensityUtil.dpToPx(MainApplication.getAppContext(), 2f);
        // One RectF is created here and refilled on every draw, so drawing allocates no rectangle.
        rect = new RectF();
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        if (isLevel()) {
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.RED);
        }
        float centerX = (startX + stopX)/2.f;
        float centerY = (startY + stopY)/2.f;
        // The radius is 0.55 of the absolute center x, not of the width; with startX 0 and stopX
        // 1000, centerX is 500 and the radius 275.
        float radius = centerX * ratio;
        canvas.drawCircle(centerX, centerY, radius, paint);
        // The strip runs from the circle's leftmost point a further w to the left and is centered
        // vertically on the circle's center.
        rect.left = centerX - radius - w;
        rect.top = centerY - strip_h / 2.f;
        rect.right = centerX - radius;
        rect.bottom = centerY + strip_h / 2.f;
        canvas.drawRoundRect(rect, rounding, rounding, paint);
    }
}
