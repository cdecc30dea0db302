/*
 * Builds a new ARGB_8888 bitmap the size of the input and draws the input through a radial fade.
 * The result stays opaque at the centre and turns transparent toward the radius; the input bitmap
 * itself is not drawn on.
 */
package com.fennomex.camera.lite.blend;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public class VignetteUtils {

    public static Bitmap applyVignette(Bitmap bitmap, float vignette) {
        // RadialGradient rejects a radius of 0 or less, so values are floored at 10.
        float radius = vignette <= 10 ? 10 : vignette;
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint1 = new Paint();
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Shader shader2 = new RadialGradient((bitmap.getWidth() / 2), (bitmap.getHeight() / 2),
                radius, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        // DST_IN keeps the bitmap's pixels scaled by the gradient's alpha. Past the radius, CLAMP
        // holds the transparent end colour, so everything outside it is cleared.
        ComposeShader shaderResult = new ComposeShader(shader, shader2,
                new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint1.setShader(shaderResult);
        Rect rect = new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());
        canvas.drawRect(rect, paint1);
        return canvasBitmap;
    }
}
