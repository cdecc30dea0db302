/*
 * Draws a circle at the box center, colored Color.GREEN while the inherited isLevel check passes
 * and Color.RED otherwise.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class CenterDotShape extends LevelShape {
    private final boolean enabled = false;
    private final String label = "";

    public CenterDotShape() {
        super();

        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        // The radius is 35% of the shorter side, cut to an int when drawn: a 200 by 100 box gives
        // 35.
        float radius = 0.35f * Math.min(stopX - startX, stopY - startY);
        // The color is set again on every draw because isLevel changes as tilt readings arrive.
        if (isLevel()) {
            paint.setColor(Color.GREEN);
        } else {
            paint.setColor(Color.RED);
        }
        canvas.drawCircle((startX + stopX)/2.f, (startY + stopY)/2.f, (int) radius, paint);
    }
}
