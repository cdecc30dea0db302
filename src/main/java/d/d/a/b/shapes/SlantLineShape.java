/*
 * Draws one #FF3333 line that rises from near the bottom-left corner to near the top-right corner,
 * inset by margins fixed in dp.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class SlantLineShape extends Shape {
    private final float w;
    private final float h;

    public SlantLineShape() {
        super();
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#FF3333"));
        w = DensityUtil.dpToPx(MainApplication.getAppContext(), 24f);
        h = DensityUtil.dpToPx(MainApplication.getAppContext(), 120f);
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        // The ends are inset w from the sides and h from the bottom and top; with w 24 and h 120
        // pixels in a box from 0 to 1000, the line runs from (24,880) to (976,120).
        float a = startX + w;
        float b = stopY - h;
        float c = stopX - w;
        float d = startY + h;
        canvas.drawLine(a, b, c, d, paint);
    }

}
