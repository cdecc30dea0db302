/*
 * Draws the top-left to bottom-right diagonal and two lines from points on it to the other two
 * corners, in the #65FFFFFF color, with kind set to 1.
 */
package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class TriangleShape extends IndexedShape {

    public TriangleShape() {
        super(1);
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
        paint.setColor(Color.parseColor("#65FFFFFF"));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        float startX1 = startX;
        float startY1 = startY;
        float startX2 = stopX;
        float startY2 = stopY;
        canvas.drawLine(startX1, startY1, startX2, startY2, paint);
        // The second line leaves the point one third along the diagonal for the top-right corner;
        // a 300 by 300 box gives (100,100) to (300,0).
        float startX3 = startX + (stopX - startX) / 3.0f;
        float startY3 = startY + (stopY - startY) / 3.0f;
        float stopX3 = stopX;
        float stopY3 = startY;
        canvas.drawLine(startX3, startY3, stopX3, stopY3, paint);
        // The third line leaves the point two thirds along the diagonal for the bottom-left
        // corner; the same box gives (200,200) to (0,300).
        float startX4 = startX + 2 * (stopX - startX) / 3.0f;
        float startY4 = startY + 2 * (stopY - startY) / 3.0f;
        float stopX4 = startX;
        float stopY4 = stopY;
        canvas.drawLine(startX4, startY4, stopX4, stopY4, paint);
    }
}
