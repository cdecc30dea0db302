/*
 * Draws a central rectangle in the #FF3333 color spanning 20% to 80% of each side. Grid lines at
 * those same fractions are drawn in the #65FFFFFF color and cut off so they stop at the
 * rectangle's edges.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class SquareGridShape extends Shape {
    public SquareGridShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        float startX1 = startX;
        float startX2 = startX1 + (stopX - startX) * 0.2f;
        float startX3 = startX1 + (stopX - startX) * 0.8f;
        float startY1 = startY;
        float startY2 = startY1 + (stopY - startY) * 0.2f;
        float startY3 = startY1 + (stopY - startY) * 0.8f;
        paint.setColor(Color.parseColor("#65FFFFFF"));
        // Each grid line is drawn as two segments, one on each side of the rectangle, so none
        // crosses it; in a box from 0 to 100 the line at y 20 covers x 0 to 20 and 80 to 100.
        canvas.drawLine(startX1, startY2, startX2, startY2, paint);
        canvas.drawLine(startX3, startY2, stopX, startY2, paint);
        canvas.drawLine(startX1, startY3, startX2, startY3, paint);
        canvas.drawLine(startX3, startY3, stopX, startY3, paint);
        canvas.drawLine(startX2, startY, startX2, startY2, paint);
        canvas.drawLine(startX2, startY3, startX2, stopY, paint);
        canvas.drawLine(startX3, startY, startX3, startY2, paint);
        canvas.drawLine(startX3, startY3, startX3, stopY, paint);
        paint.setColor(Color.parseColor("#FF3333"));
        // The rectangle comes last, after the color change, and shows as an outline because the
        // paint style is STROKE.
        canvas.drawRect(startX2, startY2, startX3, startY3, paint);
    }
}
