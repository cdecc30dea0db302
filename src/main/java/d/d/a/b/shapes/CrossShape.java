/*
 * Draws a plus sign: one vertical and one horizontal line through the middle of the box, spanning
 * it edge to edge in the #65FFFFFF color.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class CrossShape extends Shape {
    public CrossShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#65FFFFFF"));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        float startX1 = startX;
        // For a box from (0,0) to (200,100), the vertical line falls at x 100 and the horizontal
        // line at y 50.
        final float startX2 = startX1 + (stopX - startX) * 0.5f;
        float startY1 = startY;
        final float startY2 = startY1 + (stopY - startY) * 0.5f;
        canvas.drawLine(startX2, startY1, startX2, stopY, paint);
        canvas.drawLine(startX1, startY2, stopX, startY2, paint);
    }
}
