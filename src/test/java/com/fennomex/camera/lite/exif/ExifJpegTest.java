package com.fennomex.camera.lite.exif;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A photo written as JPEG carries the EXIF tags the saver gives it, readable by another reader. */
@RunWith(RobolectricTestRunner.class)
public class ExifJpegTest {

    @Test
    public void jpegCarriesOrientationAndSize() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        ExifInterface exif = new ExifInterface();
        exif.setTag(exif.buildTag(ExifInterface.TAG_ORIENTATION, 6));
        exif.setTag(exif.buildTag(ExifInterface.TAG_IMAGE_WIDTH, 40));
        exif.setTag(exif.buildTag(ExifInterface.TAG_IMAGE_HEIGHT, 30));
        exif.setTag(exif.buildTag(ExifInterface.TAG_MODEL, "robolectric"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exif.writeExif(bitmap, out, 90);
        byte[] jpeg = out.toByteArray();

        assertEquals(0xFF, jpeg[0] & 0xff);
        assertEquals(0xD8, jpeg[1] & 0xff);

        // our own parser, as ExifUtils.getOrientation walks it
        ExifParser parser = ExifParser.parse(new ByteArrayInputStream(jpeg), ExifParser.OPTION_IFD_0, new ExifInterface());
        int orientation = -1;
        String model = null;
        for (int e = parser.next(); e != ExifParser.EVENT_END; e = parser.next()) {
            ExifTag tag = parser.getTag();
            if (tag.getTagId() == ExifInterface.TAG_ORIENTATION) {
                orientation = (int) tag.getValueAt(0);
            } else if (tag.getTagId() == ExifInterface.TAG_MODEL) {
                model = tag.getValueAsString();
            }
        }
        assertEquals(6, orientation);
        assertEquals("robolectric", model);

        // an independent reader (androidx) agrees
        androidx.exifinterface.media.ExifInterface other =
                new androidx.exifinterface.media.ExifInterface(new ByteArrayInputStream(jpeg));
        assertEquals(androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90,
                other.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, 0));
        assertEquals(40, other.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_IMAGE_WIDTH, 0));

        // reading back into an ExifInterface keeps the tags
        ExifInterface reread = new ExifInterface();
        reread.readExif(jpeg);
        assertEquals(Integer.valueOf(6), reread.getTagIntValue(ExifInterface.TAG_ORIENTATION));
        assertTrue(jpeg.length > 100);
    }

    /** A stream that hands over its bytes in small pieces, as network streams do. */
    @Test
    public void readsTagsFromAStreamThatGivesFewBytesAtATime() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ExifInterface exif = new ExifInterface();
        exif.setTag(exif.buildTag(ExifInterface.TAG_ORIENTATION, 6));
        exif.setTag(exif.buildTag(ExifInterface.TAG_MODEL, "robolectric"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exif.writeExif(bitmap, out, 90);
        InputStream chunked = new FilterInputStream(new ByteArrayInputStream(out.toByteArray())) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 16));
            }

            @Override
            public long skip(long n) throws IOException {
                return super.skip(Math.min(n, 16));
            }
        };

        ExifInterface reread = new ExifInterface();
        reread.readExif(chunked);
        assertEquals(Integer.valueOf(6), reread.getTagIntValue(ExifInterface.TAG_ORIENTATION));
    }
}
