package com.fennomex.camera.lite.model.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes finished pictures: saveBitmap puts a JPEG into the camera folder and tells the media
 * scanner; saveTempBitmap puts a PNG (alpha kept) into the cache folder.
 */
public class SaveEditedImage {

    private static final String PREFIX = "IMG_CUTER_";

    /**
     * The camera folder of shared storage, or the app's own pictures folder when shared storage
     * is not writable.
     */
    public static File getSaveDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if ((dir.exists() || dir.mkdirs()) && dir.canWrite()) {
            return dir;
        }
        File own = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (own == null) {
            own = new File(context.getFilesDir(), "Pictures");
        }
        own.mkdirs();
        return own;
    }

    private static File uniqueFile(File dir, String suffix) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, PREFIX + timeStamp + "_0" + suffix);
        int i = 0;
        while (file.exists()) {
            i++;
            file = new File(dir, PREFIX + timeStamp + "_" + i + suffix);
        }
        return file;
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Saves the picture as a JPEG and returns its path, or null if it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = uniqueFile(getSaveDir(context), ".jpg");
        if (!write(bitmap, file, Bitmap.CompressFormat.JPEG, 95)) {
            file.delete();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /**
     * Saves the picture as a PNG in the cache folder and returns its path, or null.
     */
    public static String saveTempBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "edited");
        dir.mkdirs();
        File file = uniqueFile(dir, ".png");
        if (!write(bitmap, file, Bitmap.CompressFormat.PNG, 100)) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
