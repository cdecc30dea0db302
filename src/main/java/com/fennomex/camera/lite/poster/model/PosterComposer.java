package com.fennomex.camera.lite.poster.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Places photos into a poster template on a Canvas: background, each photo centre-cropped into its
 * slot's frame (cut by the slot's mask when it has one), then the template's images and texts.
 * Template rects are in the template's own units (PosterModel.size); output is scaled to the
 * requested width.
 */
public final class PosterComposer {

    private PosterComposer() {
    }

    /**
     * The template-to-output scale for an output width.
     */
    public static float scaleFor(PosterModel model, int outWidth) {
        return model.size == null || model.size.getWidth() == 0 ? 1f : (float) outWidth / model.size.getWidth();
    }

    /**
     * The slot's frame in output pixels.
     */
    public static RectF frameRect(PosterPhoto slot, float scale) {
        Rect frame = slot.getFrameRect();
        return new RectF(frame.left * scale, frame.top * scale, frame.right * scale, frame.bottom * scale);
    }

    /**
     * Maps photo pixels into the slot's frame: scaled to cover the frame, centred on it.
     */
    public static Matrix photoMatrix(PosterPhoto slot, int photoWidth, int photoHeight, float scale) {
        RectF frame = frameRect(slot, scale);
        Matrix matrix = new Matrix();
        if (photoWidth <= 0 || photoHeight <= 0) {
            return matrix;
        }
        float s = Math.max(frame.width() / photoWidth, frame.height() / photoHeight);
        matrix.postScale(s, s);
        matrix.postTranslate(frame.centerX() - photoWidth * s / 2f, frame.centerY() - photoHeight * s / 2f);
        return matrix;
    }

    /**
     * Renders the poster with the photos (photo i goes to slot i, repeating when there are fewer
     * photos than slots). Asset paths of the template are read from the app's assets.
     */
    public static Bitmap compose(Context context, PosterModel model, List<Bitmap> photos, int outWidth) {
        float scale = scaleFor(model, outWidth);
        int outHeight = Math.round((model.size == null ? outWidth : model.size.getHeight()) * scale);
        Bitmap result = Bitmap.createBitmap(outWidth, Math.max(outHeight, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(model.backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        Bitmap background = loadAsset(context, model.backgroundImagePath);
        if (background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, outWidth, outHeight), paint);
        }

        if (model.posterPhotos != null && photos != null && !photos.isEmpty()) {
            for (int i = 0; i < model.posterPhotos.size(); i++) {
                PosterPhoto slot = model.posterPhotos.get(i);
                if (slot.getFrameRect() == null) {
                    continue;
                }
                Bitmap photo = photos.get(i % photos.size());
                RectF frame = frameRect(slot, scale);
                Bitmap mask = loadAsset(context, slot.getMaskPath());
                int layer = canvas.saveLayer(frame, null);
                canvas.clipRect(frame);
                canvas.drawBitmap(photo, photoMatrix(slot, photo.getWidth(), photo.getHeight(), scale), paint);
                if (mask != null) {
                    Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(mask, null, frame, maskPaint);
                }
                canvas.restoreToCount(layer);
            }
        }

        if (model.posterImages != null) {
            for (PosterImage image : model.posterImages) {
                Bitmap decoration = loadAsset(context, image.imagePath);
                if (decoration != null && image.imageRect != null) {
                    Rect r = image.imageRect;
                    canvas.drawBitmap(decoration, null, new RectF(r.left * scale, r.top * scale, r.right * scale, r.bottom * scale), paint);
                }
            }
        }

        if (model.posterTexts != null) {
            for (PosterText text : model.posterTexts) {
                drawText(canvas, text, scale);
            }
        }
        return result;
    }

    private static void drawText(Canvas canvas, PosterText text, float scale) {
        if (text.textRect == null || TextUtils.isEmpty(text.defaultText)) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(text.color);
        paint.setTextSize(text.size * scale);
        paint.setTypeface(Typeface.DEFAULT);
        if (text.isShadow) {
            paint.setShadowLayer(text.radius * scale, text.offsetX * scale, text.offsetY * scale, text.shadowColor);
        }
        RectF r = new RectF(text.textRect.left * scale, text.textRect.top * scale, text.textRect.right * scale, text.textRect.bottom * scale);
        String value = text.maxLength > 0 && text.defaultText.length() > text.maxLength ? text.defaultText.substring(0, text.maxLength) : text.defaultText;
        float width = paint.measureText(value);
        // align: 0 left, 1 centre, 2 right
        float x = text.align == 1 ? r.centerX() - width / 2f : (text.align == 2 ? r.right - width : r.left);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = r.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(value, x, y, paint);
    }

    private static Bitmap loadAsset(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
