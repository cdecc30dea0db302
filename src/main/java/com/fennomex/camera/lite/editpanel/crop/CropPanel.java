/*
 * Crop panel: the bitmap is shown in a fit-centre photo view under a crop overlay, and a list of
 * ratio options drives that overlay. Each result selects free crop in the list and posts the
 * free-crop setup to run later. Apply records the overlay's ratio as a crop type and asks the
 * overlay to crop. onPhotoReady stores a delivered bitmap and passes it to the listener.
 */
package com.fennomex.camera.lite.editpanel.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.PhotoCallback;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.model.cutout.CutoutEditMeta;
import com.fennomex.camera.lite.views.CropOptionListView;
import com.fennomex.camera.lite.views.crop.CropOverlayView;
import com.fennomex.camera.lite.widget.PhotoView;

/**
 * Crop panel.
 */
public class CropPanel extends BaseEditPanel implements PhotoCallback,
    CropOptionListView.Listener {

  private View root;
  private CropOptionListView cropOptions;
  private CropOverlayView cropOverlay;
  private PhotoView photoView;
  /**
   * Stays null until the first apply, so saveState writes nothing before then.
   */
  private CropType cropType = null;
  /**
   * Ratio tag sent to the edit statistics on apply; it is set whenever a listed crop type is
   * selected.
   */
  private String cropTag;

  @Override
  public void createView(ViewGroup parent) {
    if (root == null) {
      root = LayoutInflater.from(context).inflate(
              R.layout.edit_crop,
          parent,
          false
      );
      parent.addView(root);
      cropOptions = (CropOptionListView) root.findViewById(R.id.crop_control);
      photoView = (PhotoView) root.findViewById(R.id.crop_bg);
      photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      cropOverlay = (CropOverlayView) root.findViewById(R.id.frame_preview);
      cropOptions.setListener(this);
      cropOverlay.setListener(this);
      cropOverlay.setCroppingImageView(photoView);
    }
  }

  @Override
  public void onResult(int panelType, Bitmap currFxBitmap) {

    photoView.setPhotoBitmap(currFxBitmap);
    cropOptions.onEditFinished();
    cropOptions.updateCropSelection(CropType.CROP_TYPE_FREE);
    cropOptions.enableButtonClicks();
    // Posting runs the free-crop setup after work already queued on the UI thread, such as a
    // layout the new bitmap may trigger.
    photoView.post(new ApplyFreeCropRunnable(this));
  }

  @Override
  public View getView() {
    return root;
  }

  @Override
  public void onReset() {

  }

  @Override
  public Bitmap getCurrentImage() {
    return bitmap;
  }

  @Override
  public void onApply() {
    // fromAspectRatio turns the fixed flag and the X and Y ratio into a crop type, which saveState
    // writes out later.
    cropType = CropType.fromAspectRatio(
        cropOverlay.getFixedAspectRatio(),
        cropOverlay.getAspectRatioX(),
        cropOverlay.getAspectRatioY()
    );
    cropOverlay.cropImage();
    PhotoEditStatisUtils.getInstance().addEffect("crop");
    PhotoEditStatisUtils.getInstance().setCrop(cropTag);
  }

  @Override
  public void attachCallbacks() {
    cropOptions.setEditViewLevel2Listener(callbacks);
  }

  @Override
  public void onCropTypeSelected(CropType type) {
    switch (type) {
      case CROP_TYPE_FREE:
        cropOverlay.setFixedAspectRatio(false);
        // Free and 1:1 both set a 1:1 ratio; only the fixed flag tells them apart, and
        // fromAspectRatio receives that flag on apply.
        cropOverlay.setAspectRatio(1, 1);
        cropTag="crop_free";
        break;
      case CROP_TYPE_16_9:
        cropOverlay.setFixedAspectRatio(true);
        cropOverlay.setAspectRatio(16, 9);
        cropTag="crop_16:9";
        break;
      case CROP_TYPE_4_3:
        cropOverlay.setFixedAspectRatio(true);
        cropOverlay.setAspectRatio(4, 3);
        cropTag="crop_4:3";
        break;
      case CROP_TYPE_3_4:
        cropOverlay.setFixedAspectRatio(true);
        cropOverlay.setAspectRatio(3, 4);
        cropTag="crop_3:4";
        break;
      case CROP_TYPE_9_16:
        cropOverlay.setFixedAspectRatio(true);
        cropOverlay.setAspectRatio(9, 16);
        cropTag="crop_9:16";
        break;
      case CROP_TYPE_1_1:
        cropOverlay.setFixedAspectRatio(true);
        cropOverlay.setAspectRatio(1, 1);
        cropTag="crop_1:1";
        break;
    }
    // A type not listed above leaves the ratio and tag unchanged but still shows the overlay.
    cropOverlay.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPhotoReady(Bitmap bitmap, CutoutEditMeta result) {
    // Storing the bitmap makes getCurrentImage return it; the listener then gets it under the crop
    // panel type.
    this.bitmap = bitmap;
    listener.onBitmapChanged(getPanelType(), this.bitmap);
  }

  @Override
  public void onPhotoPath(String path) {

  }

  @Override
  public Bundle saveState(Bundle savedState) {
    if (cropType != null) {
      // The key crop_s holds CropType's string key for the last applied crop type.
      savedState.putString("crop_s", CropType.toKey(cropType));
    }

    return savedState;
  }

  @Override
  public boolean isAutoApply() {
    return false;
  }

  @Override
  public int getTitleRes() {
    return R.string.crop;
  }

  @Override
  public int getIconRes() {
    return R.drawable.edit_ikon_crop;
  }

  @Override
  public int getPanelType() {
    return 2;
  }
}
