/*
 * Divides the box into a three by three grid with two horizontal and two vertical lines at one and
 * two thirds of each side, in the #65FFFFFF color.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class GridShape extends Shape {

    public GridShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#65FFFFFF"));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        float startX1 = startX;
        // Float division keeps uneven sides exact: a width of 100 gives vertical lines at 33.33
        // and 66.67.
        float startX2 = startX1 + 1.0f * (stopX - startX) / 3.0f;
        float startX3 = startX1 + 2.0f * (stopX - startX) / 3.0f;
        float startY1 = startY;
        float startY2 = startY1 + 1.0f * (stopY - startY) / 3.0f;
        float startY3 = startY1 + 2.0f * (stopY - startY) / 3.0f;
        // The outer edges get no line; only the four inner dividers are drawn.
        canvas.drawLine(startX1, startY2, stopX, startY2, paint);
        canvas.drawLine(startX1, startY3, stopX, startY3, paint);
        canvas.drawLine(startX2, startY, startX2, stopY, paint);
        canvas.drawLine(startX3, startY, startX3, stopY, paint);
    }
}
