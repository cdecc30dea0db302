/*
 * Draws a closed triangle outline in the #FF3333 color with a 2 dp stroke, inside the box handed
 * to draw, after the base class has cleared that box.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class ArrowShape extends Shape {

    public ArrowShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#FF3333"));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        final float midX = 0.5f * (startX + stopX);
        final float baseY = startY + (stopY - startY) * 0.3f;
        // The apex sits 30% down the box and the base 80% down; a box from (0,0) to (100,200)
        // gives apex (50,60) and base corners (0,160) and (100,160).
        final float tipY = startY + (stopY - startY) * 0.8f;

        canvas.drawLine(midX, baseY, startX, tipY, paint);
        canvas.drawLine(midX, baseY, stopX, tipY, paint);
        canvas.drawLine(startX, tipY, stopX, tipY, paint);
    }
}
