/*
 * Draws an X by joining opposite corners of the box with two lines in the #65FFFFFF color, after
 * the base class clears the box.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class DiagonalCrossShape extends Shape {

    public DiagonalCrossShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#65FFFFFF"));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        // This second diagonal runs from the bottom-left to the top-right corner.
        canvas.drawLine(startX, stopY, stopX, startY, paint);
    }
}
