/*
 * Draws a full-width horizontal line at 40% of the box height in the #65FFFFFF color, then an
 * inverted V in the #FF3333 color hanging from that line's midpoint.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class ChevronShape extends Shape {

    public ChevronShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        float startX1 = startX;
        float startY1 = startY + (stopY - startY) * 0.4f;
        paint.setColor(Color.parseColor("#65FFFFFF"));
        canvas.drawLine(startX1, startY1, stopX, startY1, paint);
        paint.setColor(Color.parseColor("#FF3333"));
        // Both strokes start at the horizontal line's midpoint and end at the left and right edges
        // 70% down; a 100 by 100 box at the origin gives (50,40) to (0,70) and to (100,70).
        float stopX1 = startX1 + 0.5f * (stopX - startX);
        float stopY1 = startY + (stopY - startY) * 0.7f;
        canvas.drawLine(stopX1, startY1, startX, stopY1, paint);
        canvas.drawLine(stopX1, startY1, stopX, stopY1, paint);
    }
}
