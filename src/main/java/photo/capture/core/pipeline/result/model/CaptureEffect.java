package photo.capture.core.pipeline.result.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * How a captured frame is to be developed: turned by rotation degrees and mirrored (front
 * camera), then run through the primary filter (the live filter) and the secondary one (poster /
 * picture-in-picture). A disabled effect leaves the frame as decoded.
 */
public class CaptureEffect {
    private final boolean enabled;
    private final int rotation;
    private final boolean mirrored;
    private final BaseGlFilter primaryFilter;
    private final BaseGlFilter secondaryFilter;

    public CaptureEffect(boolean enabled, int rotation, boolean mirrored, BaseGlFilter primaryFilter, BaseGlFilter secondaryFilter) {
        this.enabled = enabled;
        this.rotation = rotation;
        this.mirrored = mirrored;
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public BaseGlFilter getPrimaryFilter() {
        return primaryFilter;
    }

    public BaseGlFilter getSecondaryFilter() {
        return secondaryFilter;
    }

    /**
     * Decodes the JPEG and applies rotation and mirroring; the filters are applied by the caller,
     * which owns the GL renderer. Null when the bytes do not decode.
     */
    public Bitmap render(byte[] data) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null || (rotation % 360 == 0 && !mirrored)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (mirrored) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }
}
