// Stand-in for the MoPub SDK (com.mopub.common.util.Drawables): the privacy-information icon, a
// plain grey "i" badge drawn in code.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON;

    public Drawable createDrawable(Context context) {
        return new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
                paint.setColor(Color.GRAY);
                canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), r, paint);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(r * 1.4f);
                canvas.drawText("i", getBounds().exactCenterX(), getBounds().exactCenterY() + r * 0.5f, paint);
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
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
