/*
 * Paints a light grey card with a centred placeholder image into a cached bitmap sized to the
 * drawable's bounds, then draws that bitmap on each draw call. The bitmap is rebuilt on every
 * bounds change, and also built on first draw if it does not exist yet. Alpha and colour filter
 * apply only when the cached bitmap is drawn.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fennomex.camera.lite.ad.R;

public class PlaceholderDrawable extends Drawable {
    private Paint paint = new Paint();
    private Bitmap bitmap;
    private Canvas canvas = new Canvas();
    private Context context;

    public PlaceholderDrawable(Context context) {
        this.context = context;
    }

    private void drawPlaceholder(Rect bounds) {
        if (null == bounds || bounds.isEmpty()) {
            return;
        }

        // Frees the old bitmap's pixels before a bitmap of the new size is allocated.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }

        int width = (int) bounds.width();
        int height = (int) bounds.height();

        try {
            bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        } catch (IllegalArgumentException e) {
            // The fallback size is 80% of the display width at a 1.91:1 ratio; for example, 1080
            // px wide gives 864 by 452. The fill and centring below still use the bounds size.
            try {
                int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
                int w = (int) (displayWidth * 0.8f);
                int h = (int) (w / 1.91);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (Throwable e1) {
            }
        } catch (Throwable e) {
        }
        if (bitmap == null) {
            return;
        }
        canvas.setBitmap(bitmap);

        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_placeholder);
        // If the image fails to decode, the allocated bitmap is kept unpainted, so draw shows it
        // blank and does not retry.
        if (src == null) {
            return;
        }

        Paint p = new Paint();
        p.setColor(Color.parseColor("#F2F2F2"));
        canvas.drawRect(0, 0, width, height, p);

        // Centres by integer halving; for example, 400 px bounds and a 100 px image give an offset
        // of 150.
        int offsetY = ((int) height - src.getHeight()) / 2;
        canvas.drawBitmap(src, (width - src.getWidth()) / 2f, offsetY, p);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            drawPlaceholder(getBounds());
        }

        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawPlaceholder(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
