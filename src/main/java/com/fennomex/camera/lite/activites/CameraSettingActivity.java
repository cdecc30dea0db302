package com.fennomex.camera.lite.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.utils.ToastUtils;
import com.fennomex.camera.lite.views.SLPreference;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

/**
 * Camera settings: watermark, shutter sound, mirror, auto save, high resolution and saving on the
 * SD card, each stored at once by its listener, and the photo-quality row.
 */
public class CameraSettingActivity extends BaseActivity {

    SLPreference watermarkSwitch;
    SLPreference shutterSoundSwitch;
    SLPreference mirrorSwitch;
    SLPreference autoSaveSwitch;
    SLPreference highResolutionSwitch;
    SLPreference saveInSdcardSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.screen_camera_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraPreferences preferences = CameraPreferences.getInstance();
        // Stored values are shown before the listeners are attached, so showing them stores
        // nothing.
        watermarkSwitch.setChecked(preferences.isWaterMarkEnabled());
        watermarkSwitch.setOnCheckedChangeListener(new CameraSettingCheckListener(this));
        shutterSoundSwitch.setChecked(preferences.isShutterSoundEnabled());
        shutterSoundSwitch.setOnCheckedChangeListener(new CameraSettingCheckListener2(this));
        mirrorSwitch.setChecked(preferences.isAutoMirror());
        mirrorSwitch.setOnCheckedChangeListener(new CameraSettingSwitchListener(this));
        autoSaveSwitch.setChecked(preferences.isAutoSave());
        autoSaveSwitch.setOnCheckedChangeListener(new CameraSettingModeListener(this));
        findViewById(R.id.mode_red_dot).setVisibility(preferences.isFirstClickMode() ? View.VISIBLE : View.GONE);
        highResolutionSwitch.setChecked(preferences.isHighResolution());
        highResolutionSwitch.setOnCheckedChangeListener(new CameraSettingHighListener(this));
        findViewById(R.id.high_red_dot).setVisibility(preferences.isFirstClickHighResolution() ? View.VISIBLE : View.GONE);
        saveInSdcardSwitch.setChecked(preferences.isSaveInSdcard());
        saveInSdcardSwitch.setOnCheckedChangeListener(new CameraSettingSwitchListener2(this));
    }

    void onSelectPhotoQuality() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        startActivity(new Intent(this, ImageQualityActivity.class));
    }

    void enableHighResolution() {
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(this, getString(R.string.setting_high_resolution),
                getString(R.string.setting_high_resolution_hint), -1,
                getString(R.string.camera_internal_cancel), getString(R.string.confirm), true, true);
        dialog.setListener(new CameraSettingHighResListener(this));
        dialog.show(getSupportFragmentManager(), "high_resolution");
    }

    void showSdcardTips() {
        ToastUtils.showToast(this, R.string.setting_save_location_description);
    }
}
