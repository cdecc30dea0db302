/*
 * Frame that lays a crop overlay over an image view and holds the bitmap being cropped.
 * setCanvasBitmap must run first: it stores the source bitmap and the canvas view and shows an
 * ARGB_4444 copy. setCrop then sets the overlay's aspect-ratio rule and shows it. The overlay
 * reports back through the PhotoCallback methods, which replace the current bitmap and push it to
 * the canvas view. release frees the display copy when the view is finished.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.callback.PhotoCallback;
import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.model.Size;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.model.cutout.CutoutEditMeta;
import com.fennomex.camera.lite.views.crop.CropOverlayView;

public class CutoutCropView extends FrameLayout implements PhotoCallback {
    private ImageView imageView;
    private CropOverlayView overlayView;
    protected Bitmap currentBitmap;
    protected Bitmap displayBitmap;
    protected CutOutEditCanvasView canvasView;
    /**
     * Label recorded by setCrop for the chosen ratio, such as crop_16:9.
     */
    private String cropName;

    public CutoutCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * bitmap must not be null; it is kept as given, while the image view shows a separate copy.
     */
    public void setCanvasBitmap(CutOutEditCanvasView canvasView, Bitmap bitmap) {
        this.canvasView = canvasView;
        currentBitmap = bitmap;
        // The copy is made immutable (the false argument) in ARGB_4444, and setHasAlpha marks it
        // as having transparent pixels.
        displayBitmap = bitmap.copy(Bitmap.Config.ARGB_4444, false);
        displayBitmap.setHasAlpha(true);
        // Alpha 0 hides the image view while it still holds the bitmap and takes part in layout.
        imageView.setAlpha(0);
        imageView.setImageBitmap(displayBitmap);

        // Posting defers the CropFreeRunnable to a later turn of the UI thread's message queue
        // rather than running it inside this call.
        imageView.post(new CropFreeRunnable(this));

    }

    /**
     * Resets the overlay but leaves its visibility unchanged, unlike cancelCrop.
     */
    public void resetOverlay() {
        overlayView.reset();
    }

    /**
     * Drops the crop frame without applying it.
     */
    public void cancelCrop() {
        overlayView.reset();
        overlayView.setVisibility(GONE);
    }

    @Override
    public Bitmap getCurrentImage() {
        return currentBitmap;
    }

    /**
     * Throws NullPointerException when no bitmap is held, for example after release.
     */
    public Size getCurrentImageSize() {
        return new Size(currentBitmap.getWidth(), currentBitmap.getHeight());
    }

    /**
     * cropType must not be null. Fixed types lock the overlay to width:height, so 16:9 passes (16,
     * 9); free unlocks the ratio and passes 1:1 only as the stored value. The overlay is made
     * visible afterwards for every type.
     */
    public void setCrop(CropType cropType) {
        switch (cropType) {
            case CROP_TYPE_FREE:
                overlayView.setFixedAspectRatio(false);
                overlayView.setAspectRatio(1, 1);
                cropName = "crop_free";
                break;
            case CROP_TYPE_16_9:
                overlayView.setFixedAspectRatio(true);
                overlayView.setAspectRatio(16, 9);

                cropName = "crop_16:9";
                break;
            case CROP_TYPE_4_3:
                overlayView.setFixedAspectRatio(true);
                overlayView.setAspectRatio(4, 3);
                cropName = "crop_4:3";
                break;
            case CROP_TYPE_3_4:
                overlayView.setFixedAspectRatio(true);
                overlayView.setAspectRatio(3, 4);
                cropName = "crop_3:4";
                break;
            case CROP_TYPE_9_16:
                overlayView.setFixedAspectRatio(true);
                overlayView.setAspectRatio(9, 16);
                cropName = "crop_9:16";
                break;
            case CROP_TYPE_1_1:
                overlayView.setFixedAspectRatio(true);
                overlayView.setAspectRatio(1, 1);
                cropName = "crop_1:1";
                break;
        }
        overlayView.setVisibility(VISIBLE);

    }

    /**
     * Builds the children in code: the image view is added first and the overlay second, so the
     * overlay draws on top, and both fill the frame.
     */
    public CutoutCropView(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        overlayView = new CropOverlayView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        addView(imageView, layoutParams);
        layoutParams.gravity = Gravity.CENTER;
        addView(overlayView, layoutParams);
        // FIT_CENTER scales the bitmap to fit inside the frame, keeping its proportions and
        // centring it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The overlay reports results through this view's PhotoCallback methods and is given the
        // image view it crops over.
        overlayView.setListener(this);
        overlayView.setCroppingImageView(imageView);
    }

    /**
     * Only the display copy is recycled; currentBitmap is dropped but not recycled, because it
     * belongs to the caller. A second call does nothing more, thanks to the null and isRecycled
     * checks.
     */
    public void release() {
        currentBitmap = null;
        // The image view releases the copy before it is recycled, so it never draws a recycled
        // bitmap.
        imageView.setImageBitmap(null);
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
        }
        displayBitmap = null;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, CutoutEditMeta cutoutEditMeta) {
        currentBitmap = bitmap;
        canvasView.setBitmap(bitmap);
    }

    @Override
    public void onPhotoPath(String path) {

    }
}
