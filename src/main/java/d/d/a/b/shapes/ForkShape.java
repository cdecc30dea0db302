/*
 * Draws a horizontal and a vertical line at 30% of the box in the #65FFFFFF color, then the
 * top-left to bottom-right diagonal in the #FF3333 color.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class ForkShape extends Shape {

    public ForkShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        paint.setColor(Color.parseColor("#65FFFFFF"));
        float a = startY + (stopY - startY)*0.3f;
        canvas.drawLine(startX, a, stopX, a, paint);
        // The two 30% lines cross at the point 30% along the diagonal, so all three lines meet
        // there for any box size; a 100 by 100 box gives (30,30).
        float b = startX + (stopX - startX)*0.3f;
        canvas.drawLine(b, startY, b, stopY, paint);
        paint.setColor(Color.parseColor("#FF3333"));
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
