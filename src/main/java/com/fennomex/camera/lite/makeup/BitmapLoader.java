/*
 * Decodes JPEG-style images from a byte array or a file path, downsampled toward a requested size.
 * Each decode runs in two passes: a bounds-only pass, then a real decode with a computed
 * inSampleSize. The EXIF orientation is read first, so width and height are swapped for 90 or 270
 * degrees and the result is rotated upright. When no downsampling happened, the upright bitmap is
 * rescaled to fit the requested box. Intermediate bitmaps are recycled along the way, so callers
 * own only the returned one.
 */
package com.fennomex.camera.lite.makeup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.fennomex.camera.lite.exif.ExifUtils;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.utils.FileUtils;

public class  BitmapLoader {
    /**
     * Shared static options: alphaOptions decodes 8-bit alpha-only bitmaps, and argbOptions
     * decodes full-colour ones. Both are mutable, so the results can be drawn into.
     */
    public static final BitmapFactory.Options alphaOptions = new BitmapFactory.Options();
    public static final BitmapFactory.Options argbOptions = new BitmapFactory.Options();

    static {
        alphaOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;
        alphaOptions.inDither = false;
        alphaOptions.inMutable = true;
    }
    static {
        argbOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        argbOptions.inDither = false;
        argbOptions.inMutable = true;
    }

    /**
     * Returns null for a null or recycled input and the same instance for rotation 0. Otherwise it
     * returns a new bitmap and recycles the original, so callers must not use origin afterwards.
     */
    public static Bitmap rotate(Bitmap origin, int rotation) {
        if (origin == null || origin.isRecycled()) {
            return null;
        }
        if (rotation == 0) {
            return origin;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        if (result != origin) {
            origin.recycle();
        }
        return result;
    }

    /**
     * Example with isPreferMax false, a 4000x3000 image, a 1000x800 request and no rotation:
     * min(4.0, 3.75) truncates to 3. The loop limit is 800*1.5=1200, and 4000/3=1333 exceeds it,
     * so the sample size doubles to 6, giving a decode near 666x500. The decoder may still round a
     * non-power-of-two sample size down to a power of two.
     */
    public static Bitmap decodeBytes(byte[] data, float reqWidth, float reqHeight, boolean isPreferMax) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Bitmap returnBitmap;
        int inSampleSize;
        int rotation = readRotationFromBytes(data);
        // the size limit uses the requested height before any swap
        float maxHeight = reqHeight;
        if (rotation == 90 || rotation == 270){
            float r = reqWidth;
            reqWidth = reqHeight;
            reqHeight = r;
        }
        if (!isPreferMax){
            // The minimum ratio downsamples less and keeps more pixels. The maximum ratio, chosen
            // when isPreferMax is true, downsamples more.
            inSampleSize = (int) Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
        } else {
            inSampleSize = (int) Math.max(options.outWidth / reqWidth, options.outHeight / reqHeight);
        }
        // An image smaller than the request gives a ratio below 1, which truncates to 0, so it is
        // clamped to 1.
        inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;
        // Both sides are bounded by 1.5 times the unswapped request height, so a wide image is
        // limited by its width as well.
        while ((float) options.outHeight / inSampleSize > maxHeight * 1.5 || (float) options.outWidth / inSampleSize > maxHeight * 1.5) {
            inSampleSize = inSampleSize << 1;
        }

        int finalWidth, finalHeight;
        float ratio, aspectRatio;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        returnBitmap =  bitmap;

        try {
            // rotate recycles the decoded bitmap when it makes a rotated copy, so only the
            // returned reference stays valid.
            bitmap = rotate(bitmap, rotation);
            // Swapping back makes reqWidth and reqHeight describe the upright bitmap again.
            if (rotation == 90 || rotation == 270){
                float r = reqWidth;
                reqWidth = reqHeight;
                reqHeight = r;
            }
            // The scale-to-fit runs only when the sample size stayed 1. It pins width to reqWidth
            // when the bitmap's aspect value exceeds the request's, and otherwise pins height to
            // reqHeight. This can enlarge an image smaller than the box.
            if (bitmap != null && inSampleSize == 1) {
                aspectRatio = AspectRatio.calculateAspectRatio(0,0,bitmap.getWidth(),bitmap.getHeight());
                ratio = AspectRatio.calculateAspectRatio(0,0,reqWidth,reqHeight);
                finalWidth = (int) AspectRatio.calculateWidth(reqHeight, aspectRatio);
                finalHeight = (int) AspectRatio.calculateHeight(reqWidth, aspectRatio);
                if (aspectRatio > ratio) {
                    returnBitmap = Bitmap.createScaledBitmap(bitmap, (int) reqWidth, finalHeight, true);
                    bitmap.recycle();
                } else {
                    returnBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, (int) reqHeight, true);
                    bitmap.recycle();
                }
            } else {
                returnBitmap = bitmap;
            }
        } catch (OutOfMemoryError error) {
            returnBitmap = bitmap;
        }
        return returnBitmap;
    }

    public static Bitmap decodeFile(String pathName, float reqWidth, float reqHeight, boolean isPreferMax) {
        return decodeFileWithConfig(pathName, reqWidth, reqHeight, isPreferMax, Bitmap.Config.ARGB_8888);
    }

    /**
     * Same flow as decodeBytes, but the loop bound is the request height without the 1.5 factor.
     * Example: a 4000x3000 file with a 2000x1600 request gives min(2.0, 1.875)=1. The loop then
     * doubles to 2 because 3000>1600, and to 4 because 2000>1600, ending near 1000x750.
     */
    public static Bitmap decodeFileWithConfig(String pathName, float reqWidth, float reqHeight, boolean isPreferMax, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int inSampleSize;
        Bitmap returnBitmap;
        int rotation = readRotationFromFile(pathName);
        // the size limit uses the requested height before any swap
        float maxHeight = reqHeight;
        //if orientation is 90、270，change width and height
        if (rotation == 90 || rotation == 270){
            float r = reqWidth;
            reqWidth = reqHeight;
            reqHeight = r;
        }
        if (!isPreferMax){
            inSampleSize = (int) Math.min(options.outWidth / reqWidth, options.outHeight / reqHeight);
        } else {
            inSampleSize = (int) Math.max(options.outWidth / reqWidth, options.outHeight / reqHeight);
        }
        inSampleSize = inSampleSize < 1 ? 1 : inSampleSize;


        while ((float) options.outHeight / inSampleSize > maxHeight || (float) options.outWidth / inSampleSize > maxHeight) {
            inSampleSize = inSampleSize << 1;
        }

        int finalWidth, finalHeight;
        float ratio, aspectRatio;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        options.inPreferredConfig = config;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        returnBitmap =  bitmap;

        try {
            //rotate
            bitmap = rotate(bitmap, rotation);
            if (rotation == 90 || rotation == 270){
                float r = reqWidth;
                reqWidth = reqHeight;
                reqHeight = r;
            }
            if (bitmap != null && inSampleSize == 1) {
                aspectRatio = AspectRatio.calculateAspectRatio(0,0,bitmap.getWidth(),bitmap.getHeight());
                ratio = AspectRatio.calculateAspectRatio(0,0,reqWidth,reqHeight);
                finalWidth = (int) AspectRatio.calculateWidth(reqHeight, aspectRatio);
                finalHeight = (int) AspectRatio.calculateHeight(reqWidth, aspectRatio);
                if (aspectRatio > ratio) {
                    returnBitmap = Bitmap.createScaledBitmap(bitmap, (int) reqWidth, finalHeight, true);
                    bitmap.recycle();
                } else {
                    returnBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, (int) reqHeight, true);
                    bitmap.recycle();
                }
            } else {
                returnBitmap = bitmap;
            }
        } catch (OutOfMemoryError error) {
            returnBitmap = bitmap;
        }
        return returnBitmap;
    }


    /**
     * Reads the whole file into memory to parse EXIF. Any failure, out-of-memory included, yields
     * 0, meaning no rotation.
     */
    public static int readRotationFromFile(String pathName) {
        try {
            byte[] buffer = FileUtils.readFileBytes(pathName);
            return ExifUtils.getOrientation(buffer);
        } catch (OutOfMemoryError err) {
            return 0;
        } catch (Exception e) {
        }
        return 0;
    }

    public static int readRotationFromBytes(byte[] buffer) {
        try {
            return ExifUtils.getOrientation(buffer);
        } catch (OutOfMemoryError err) {
            return 0;
        } catch (Exception e) {
        }
        return 0;
    }
}
