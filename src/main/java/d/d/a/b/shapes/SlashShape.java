package d.d.a.b.shapes;

import android.graphics.Canvas;
import android.graphics.Color;

import com.fennomex.camera.lite.MainApplication;

import composition.guide.core.DensityUtil;

public class SlashShape extends IndexedShape {

    public SlashShape() {
        super(1);
        paint.setStrokeWidth(DensityUtil.dpToPx(MainApplication.getAppContext(), 2f));
    }

    @Override
    public void draw(Canvas canvas, int startX, int startY, int stopX, int stopY) {
        super.draw(canvas, startX, startY, stopX, stopY);
        paint.setColor(Color.parseColor("#65FFFFFF"));
        // m is a third of the width. A width of 300 gives m = 100, so the vertical lines fall at x
        // = startX + 100 and x = startX + 200.
        float m = (stopX - startX)/3.f;
        canvas.drawLine(startX + 2*m, startY, startX + 2*m, stopY, paint);
        // The red lines are drawn after the translucent one, so they lie on top.
        paint.setColor(Color.parseColor("#FF3333"));
        canvas.drawLine(startX + m, startY, startX + m, stopY, paint);
        canvas.drawLine(startX + m, startY, startX + 2 * m, stopY, paint);
    }
}
