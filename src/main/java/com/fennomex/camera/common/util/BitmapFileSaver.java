/*
 * Writes camera bitmaps to files and stamps them with a logo or a rotated date. drawLogoWatermark
 * draws into the given bitmap in place, while createWatermarkedCopy scales the source into a new
 * RGB_565 bitmap and recycles the source on success. For camera ids 6 and 8, width and height are
 * swapped before any size is derived. The date's typeface is loaded once into a static field and
 * shared by every call.
 */
package com.fennomex.camera.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.fennomex.camera.common.R;
import com.fennomex.camera.lite.exif.ExifUtils;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapFileSaver {

    /**
     * Failures while opening, encoding or closing are swallowed, so the caller gets no sign of
     * them; the stream is closed in finally even when encoding throws.
     */
    public static void save(Context context, Bitmap bitmap, String path, int orientation) {
        try {
            FileOutputStream outputStream = FileUtils.openOutputStreamAuto(context, path);
            try {
                ExifUtils.saveBitmap(bitmap, outputStream, 0, bitmap.getWidth(), bitmap.getHeight(), orientation);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            //eat it
        }
    }

    static Typeface nomoTypeface;

    public static Bitmap drawLogoWatermark(Bitmap srcBitmap, int width, int height, int currentCameraId, Context context) {
        if (currentCameraId == 6 || currentCameraId == 8) {
            int temp = height;
            height = width;
            width = temp;
        }
        // Margins are about 1.4% of the shorter side: for 1080 by 1920, 1080 * 0.01388 = 14.99,
        // truncated to 14 pixels.
        int padding = (int)((width < height ? width : height) * 0.01388f);
        int bottomPadding = (int)((width < height ? width : height) * 0.01388f);

        try {
            Canvas cv = new Canvas(srcBitmap);
            float logoOriWidth = 138;
            float logoOriHeight = 138;
            float logoRatio = AspectRatio.calculateAspectRatio(0, 0, logoOriWidth, logoOriHeight);
            // The logo width is 12.77% of the shorter side, rounded: 1080 * 1.277 / 10 + 0.5 =
            // 138.4, so 138 pixels.
            int logoWidth = (int) ((width < height ? width : height) * 1.277f / 10f + 0.5f);
            int logoHeight = (int) (AspectRatio.calculateHeight(logoWidth, logoRatio) + 0.5f);
            Drawable drawable = context.getResources().getDrawable(R.drawable.a_logo_watermark);
            // The bounds place the logo in the bottom-right corner: for 1080 by 1920 this gives
            // left = 928, right = 1066, bottom = 1906.
            drawable.setBounds(new Rect(width - padding - logoWidth, height - bottomPadding - logoHeight, width - padding, height - bottomPadding));
            drawable.draw(cv);
        } catch (Throwable t) {
            //eat it
        }
        // Canvas needs a mutable bitmap; if it is immutable or drawing fails, the error is
        // swallowed and the same bitmap comes back unchanged.
        return srcBitmap;
    }

    public static Bitmap createWatermarkedCopy(Bitmap source,
                                               int width,
                                               int height,
                                               int currentCameraId, Context context, boolean needDate) {
        if (currentCameraId == 6 || currentCameraId == 8) {
            int temp = height;
            height = width;
            width = temp;
        }
        Bitmap config = null;
        try {
            Paint porterDuffPaint = new Paint();
            porterDuffPaint.setColor(Color.WHITE);
            config = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas cv = new Canvas(config);
            Rect screen = new Rect(0, 0, width, height);
            porterDuffPaint.setColor(Color.RED);
            porterDuffPaint.setTextSize(0.04f * width);
            cv.drawBitmap(source, null, screen, porterDuffPaint);
            if (needDate) {
                Float textSize = 0.04f * width;
                // The date sits three quarters of the way down: for height 1920, dateY = 1440; its
                // x is the text size, 0.04 * 1080 = 43.2, so 43.
                int dateY = (int) (height - 0.25 * height);
                drawDateText(cv, porterDuffPaint, context, textSize.intValue(), dateY);
            }
            // The source is recycled only after a successful draw, so callers must not use it once
            // a new bitmap is returned.
            source.recycle();
            return config;
        } catch (Exception e) {
            // On an ordinary exception the source is handed back if it is still usable; otherwise
            // config, which may be null, is returned.
            if (source != null && !source.isRecycled()) {
                return source;
            }
        } catch (Throwable t) {
            //eat it
            return config;
        }
        return config;
    }

    public static void drawDateText(Canvas canvas, Paint textPaint, Context context, int x, int y) {
        canvas.save();
        applyFont(textPaint, context);

        SimpleDateFormat format = new SimpleDateFormat("yy MM dd");
        String dateText = format.format(new Date());
        // Rotating 90 degrees about the anchor turns the text to run down the image; save and
        // restore undo every canvas change made here.
        canvas.rotate(90, x, y);
        canvas.drawText("?" + dateText, x, y, textPaint);
        canvas.rotate(-90, x, y);

        canvas.restore();
    }

    public static void applyFont(Paint paint, Context context) {
        // This replaces any color the caller set, such as the red set in createWatermarkedCopy.
        paint.setColor(Color.parseColor("#CCFDB153"));

        if (nomoTypeface == null) {
            nomoTypeface = Typeface.createFromAsset(context.getAssets(), "nomo/nomo_font.ttf");
        }
        paint.setTypeface(nomoTypeface);
    }

    public static Bitmap createWatermarkedCopy(Bitmap source,
                                               int width,
                                               int height,
                                               int currentCameraId, Context context, boolean needDate, boolean needRating) {
        return createWatermarkedCopy(source, width, height, currentCameraId, context, needDate);
    }

    public static boolean saveAsPng(Bitmap bmp, String strFileName) {
        return saveAsPng(bmp, strFileName, 100);
    }

    /**
     * Any existing file is deleted first. The result is true whenever no IOException occurs, and
     * compress's own result only decides whether to flush. PNG is lossless, so quality does not
     * change the output.
     */
    public static boolean saveAsPng(Bitmap bmp, String strFileName, int quality) {
        File file = new File(strFileName);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bmp.compress(Bitmap.CompressFormat.PNG, quality, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }

            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
