/*
 * Reads and writes the EXIF orientation of image data. getOrientation streams the bytes through
 * ExifParser and turns the first orientation tag that has a value into degrees. It returns 0 when
 * the input is null, the tag is absent or parsing fails. The saveBitmap overloads build a fresh
 * ExifInterface with orientation, width and height tags and let it encode the bitmap with them.
 */
package com.fennomex.camera.lite.exif;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.module.CropTypeConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ExifUtils {
    public static int getOrientation(byte[] image) {
        // Null input gives the same result as an image with no orientation tag.
        if (image == null) {
            return 0;
        }

        ByteArrayInputStream in = new ByteArrayInputStream(image);
        try {
            ExifParser parser = ExifParser.parse(in, 1, new ExifInterface());

            // Event 5 ends the parse, event 1 delivers a tag
            int event = parser.next();
            while (event != 5) {
                if (event == 1) {
                    ExifTag tag = parser.getTag();
                    // The first orientation tag that has a value decides the result, because every
                    // branch of the switch returns.
                    if (tag.getTagId() == ExifInterface.TAG_ORIENTATION && tag.hasValue()) {
                        int orientation = (int) tag.getValueAt(0);
                        // For example, a value of 6 gives 90 and a value of 8 gives 270.
                        switch (orientation) {
                            case 1:
                                return 0;
                            case 3:
                                return 180;
                            case 6:
                                return 90;
                            case 8:
                                return 270;
                            default:
                                // We only recognize a subset of orientation tag values.
                                return 0;
                        }
                    }
                }

                event = parser.next();
            }
        } catch (IOException e) {
            return 0;
        } catch (ExifException e) {
            return 0;
        }

        return 0;
    }

    private static ExifInterface createAttributes(int cropType, int width, int height) {
        ExifInterface attributes = new ExifInterface();

        // The orientation value comes from the crop type through
        // CropTypeConstants.EXIF_ORIENTATIONS.
        ExifTag tag = attributes.buildTag(ExifInterface.TAG_ORIENTATION,
                CropTypeConstants.EXIF_ORIENTATIONS.get(cropType));

        attributes.setTag(tag);

        tag = attributes.buildTag(ExifInterface.TAG_IMAGE_WIDTH, width);

        attributes.setTag(tag);

        tag = attributes.buildTag(ExifInterface.TAG_IMAGE_HEIGHT, height);

        attributes.setTag(tag);

        return attributes;
    }

    public static void saveBitmap(Bitmap bitmap, OutputStream out, int cropType, int width, int height) throws IOException {
        ExifInterface attributes = createAttributes(cropType, width, height);
        // Quality is fixed at 100 here; the overload below takes it from the caller.
        attributes.writeExif(bitmap, out, 100);
    }

    public static void saveBitmap(Bitmap bitmap, OutputStream out, int cropType, int width, int height, int quality) throws IOException {
        ExifInterface attributes = createAttributes(cropType, width, height);
        attributes.writeExif(bitmap, out, quality);
    }
}
