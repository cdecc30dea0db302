package com.fennomex.camera.lite.activites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.SLPreference;

/**
 * Binds the six switch rows and the photo-quality row of CameraSettingActivity.
 */
public class CameraSettingActivity_ViewBinding implements Unbinder {
  private CameraSettingActivity target;

  private View qualityView;

  @UiThread
  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    this.target = target;

    View view;
    target.watermarkSwitch = Utils.findRequiredViewAsType(source, R.id.preference_watermark, "field 'watermarkSwitch'", SLPreference.class);
    target.shutterSoundSwitch = Utils.findRequiredViewAsType(source, R.id.preference_shutter_sound, "field 'shutterSoundSwitch'", SLPreference.class);
    target.mirrorSwitch = Utils.findRequiredViewAsType(source, R.id.preference_mirror, "field 'mirrorSwitch'", SLPreference.class);
    target.autoSaveSwitch = Utils.findRequiredViewAsType(source, R.id.preference_auto_save, "field 'autoSaveSwitch'", SLPreference.class);
    target.highResolutionSwitch = Utils.findRequiredViewAsType(source, R.id.preference_high_resolution, "field 'highResolutionSwitch'", SLPreference.class);
    target.saveInSdcardSwitch = Utils.findRequiredViewAsType(source, R.id.preference_save_in_sdcard, "field 'saveInSdcardSwitch'", SLPreference.class);
    view = Utils.findRequiredView(source, R.id.preference_image_quality, "method 'onSelectPhotoQuality'");
    qualityView = view;
    view.setOnClickListener(new CameraSettingQualityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watermarkSwitch = null;
    target.shutterSoundSwitch = null;
    target.mirrorSwitch = null;
    target.autoSaveSwitch = null;
    target.highResolutionSwitch = null;
    target.saveInSdcardSwitch = null;

    qualityView.setOnClickListener(null);
    qualityView = null;
  }
}
