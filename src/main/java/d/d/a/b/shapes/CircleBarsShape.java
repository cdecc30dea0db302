/*
 * Draws a ring with a vertical bar on each side, all colored by the inherited isLevel check. The
 * ring radius, the bar offset and the bar half-height are fixed in dp at construction, so they do
 * not scale with the box passed to draw; only the center comes from the box.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class CircleBarsShape extends LevelShape {

    private final float r;
    private final float w;
    private final float h;

    public CircleBarsShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        r = DensityUtil.dpToPx(MainApplication.getAppContext(), 107);
        w = DensityUtil.dpToPx(MainApplication.getAppContext(), 35);
        h = DensityUtil.dpToPx(MainApplication.getAppContext(), 80);
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        // Integer division drops the half pixel when the sum of the edges is odd.
        int midX =(startX + stopX)/2;
        int midY = (startY + stopY)/2;
        // Each bar stands r + w from the center and reaches h above and below it; with r 107 and w
        // 35 pixels and a center x of 540, the bars fall at x 398 and 682.
        final float leftGate = midX - r - w;
        final float rightGate = midX + r + w;
        final float topGate = midY - h;
        final float bottomGate = midY + h;
        if (isLevel()) {
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.RED);
        }
        // main ring
        canvas.drawCircle(midX, midY, r, paint);
        // side bars
        canvas.drawLine(leftGate, topGate, leftGate, bottomGate, paint);
        canvas.drawLine(rightGate, topGate, rightGate, bottomGate, paint);
    }

}
