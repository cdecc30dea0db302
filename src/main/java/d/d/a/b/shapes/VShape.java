/*
 * Draws two #FF3333 lines from an apex at the top middle of the box down to its left and right
 * edges, with no closing base.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class VShape extends Shape {

    public VShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#FF3333"));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        final float midX = 0.5f * (startX + stopX);
        // The apex sits 16% down and the ends 92% down: a box 100 high starting at y 0 gives the
        // apex at y 16 and the ends at y 92.
        final float baseY = startY + (stopY - startY) * 0.16f;
        final float tipY = startY + (stopY - startY) * 0.92f;

        canvas.drawLine(midX, baseY, startX, tipY, paint);
        canvas.drawLine(midX, baseY, stopX, tipY, paint);
    }
}
