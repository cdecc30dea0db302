package com.fennomex.camera.lite.model.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.fennomex.camera.common.util.BitmapFileSaver;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.MediaSaver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the result photo into the gallery (or into outputUri when one is given): the bitmap as a
 * JPEG at quality 100, with the logo watermark when asked; without a bitmap the source file is
 * copied. save returns the path the gallery now holds (the source path for Uri output).
 */
public class ImageSaver {
    private final Context context;
    private final Uri outputUri;
    private final String sourcePath;
    private final Bitmap bitmap;
    private final boolean watermark;

    public ImageSaver(Context context, Uri outputUri, String sourcePath, Bitmap bitmap, boolean watermark) {
        this.context = context;
        this.outputUri = outputUri;
        this.sourcePath = sourcePath;
        this.bitmap = bitmap;
        this.watermark = watermark;
    }

    /**
     * IMG_CUTER_&lt;date&gt;_&lt;time&gt;_&lt;width&gt;x&lt;height&gt;.jpg for the bitmap being saved.
     */
    public static String buildFileName(Context context, Bitmap bitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (bitmap == null) {
            return "IMG_CUTER_" + timeStamp + ".jpg";
        }
        return "IMG_CUTER_" + timeStamp + "_" + bitmap.getWidth() + "x" + bitmap.getHeight() + ".jpg";
    }

    public String save() throws Exception {
        String path = outputUri == null ? FileUtils.createJpgImagePath(context.getApplicationContext(), ".jpg") : sourcePath;
        OutputStream out = outputUri == null ? FileUtils.openOutputStreamAuto(context, path)
                : context.getContentResolver().openOutputStream(outputUri);
        int width = 0;
        int height = 0;
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                Bitmap output = bitmap;
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                if (watermark) {
                    output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    BitmapFileSaver.drawLogoWatermark(output, width, height, 0, context);
                }
                BufferedOutputStream bos = new BufferedOutputStream(out);
                output.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                if (output != bitmap) {
                    output.recycle();
                }
            } else {
                try (InputStream in = new FileInputStream(sourcePath)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } finally {
            out.close();
        }
        if (outputUri == null) {
            MediaSaver.saveJpeg(new File(path), context, width, height, 0, false);
        }
        return path;
    }
}
