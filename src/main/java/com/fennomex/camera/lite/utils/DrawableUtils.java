/*
 * Recolors drawables and bitmaps with one tint color. A drawable is mutated, wrapped and tinted
 * through DrawableCompat. A bitmap is redrawn into a new bitmap through a color matrix that paints
 * every pixel the tint color while keeping its alpha shape. getTintedDrawable falls back to
 * decodeTintedBitmap, which decodes the resource and hands it to tintBitmap.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {


  public static Drawable tintDrawable(Drawable toTint, @ColorInt int color) {
    if (toTint == null) {
      return null;
    }
    // mutate gives the drawable its own state, so the tint does not carry over to other drawables
    // loaded from the same resource. wrap lets DrawableCompat apply the tint on older platform
    // versions.
    final Drawable drawable = DrawableCompat.wrap(toTint.mutate());
    DrawableCompat.setTint(drawable, color);
    return drawable;
  }

  @NonNull
  public static Drawable getTintedDrawable(@NonNull Context ctx, @DrawableRes int id,
                                           @ColorInt int tintColor) {
    final Resources res = ctx.getResources();
    final Drawable d = res.getDrawable(id);
    if (d != null) {
      return tintDrawable(d, tintColor);
    }
    // Reached only when getDrawable returns null; the resource is then decoded as a bitmap and
    // tinted by tintBitmap.
    return new BitmapDrawable(res, decodeTintedBitmap(ctx, id, tintColor));
  }

  @NonNull
  public static Bitmap decodeTintedBitmap(Context ctx, @DrawableRes int id,
                                          @ColorInt int tintColor) {
    final Bitmap orig = BitmapFactory.decodeResource(ctx.getResources(), id);

    return tintBitmap(ctx, orig, tintColor);
  }

  /**
   * Tint bitmap image with specified color
   * @param ctx Context
   * @param orig Original bitmap
   * @param tintColor color
   * @return tinted bitmap
   */
  @NonNull
  public static Bitmap tintBitmap(Context ctx, Bitmap orig,
                                  @ColorInt int tintColor) {
    // In this 4x5 matrix the red, green and blue rows have zero weights and the tint's channel as
    // offset, so every pixel takes the tint color. The alpha row scales source alpha by the tint's
    // alpha: with tint 0x80FF0000 an opaque pixel becomes red with alpha 128 and a transparent one
    // stays transparent.
    float[] matrix = new float[]{0, 0, 0, 0, Color.red(tintColor), 0, 0,
        0, 0, Color.green(tintColor), 0, 0, 0, 0, Color.blue(tintColor),
        0, 0, 0, (float) Color.alpha(tintColor) / 255.0f, 0};

    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.set(matrix);

    // Drawing goes into a new bitmap of the same size and config, so orig itself is not drawn on.
    Bitmap newBitmap = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(), orig.getConfig());

    Canvas canvas1 = new Canvas(newBitmap);
    Paint paint = new Paint();

    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    canvas1.drawBitmap(orig, 0, 0, paint);
    return newBitmap;
  }

}
