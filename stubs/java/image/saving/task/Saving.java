// Stand-in for the image saving library's background save task (image.saving.task): on its own
// thread (or the given executor) it writes the capture's rotation, size and filter into the JPEG's
// EXIF, then tells the callback.
package image.saving.task;

import android.media.ExifInterface;
import android.net.Uri;

import com.fennomex.camera.lite.model.crop.CropType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

public class Saving implements Runnable {
    private final int mode;
    private final int rotation;
    private final int height;
    private final int width;
    private final Uri uri;
    private final SaveCallback callback;
    private final boolean mirrored;
    private final int filterId;
    private final CropType cropType;
    private final String tag;

    public Saving(int mode, int rotation, int height, int width, Uri uri, SaveCallback callback,
                  boolean mirrored, int filterId, CropType cropType, String tag) {
        this.mode = mode;
        this.rotation = rotation;
        this.height = height;
        this.width = width;
        this.uri = uri;
        this.callback = callback;
        this.mirrored = mirrored;
        this.filterId = filterId;
        this.cropType = cropType;
        this.tag = tag;
    }

    public void start(Executor executor) {
        if (executor != null) {
            executor.execute(this);
        } else {
            new Thread(this, "image-saving-" + mode).start();
        }
    }

    private static int exifOrientation(int rotation) {
        switch ((rotation % 360 + 360) % 360) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    @Override
    public void run() {
        try {
            String path = uri.getPath();
            if (path == null) {
                throw new IllegalArgumentException("no file path in " + uri);
            }
            // the EXIF is written into a copy that then takes the file's place, so the result
            // screen, which may be reading the file meanwhile, never sees it half written
            File file = new File(path);
            File edited = new File(file.getParentFile(), "." + file.getName() + ".exif");
            Files.copy(file.toPath(), edited.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ExifInterface exif = new ExifInterface(edited.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation(rotation)));
            exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
            exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
            StringBuilder comment = new StringBuilder("filter=").append(filterId);
            if (cropType != null) {
                comment.append(";crop=").append(cropType);
            }
            if (mirrored) {
                comment.append(";mirrored");
            }
            if (tag != null) {
                comment.append(';').append(tag);
            }
            exif.setAttribute("UserComment", comment.toString());
            exif.saveAttributes();
            if (!edited.renameTo(file)) {
                throw new IOException("could not replace " + path);
            }
            if (callback != null) {
                callback.onSaved(uri, rotation);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onSaveFailed(e);
            }
        }
    }
}
