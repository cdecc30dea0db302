package com.fennomex.camera.lite.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.miralor.Nox;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.utils.ToastUtils;
import com.fennomex.camera.lite.views.SLPreference;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

/**
 * The app's settings: watermark, mirror, high resolution, saving on the SD card and the
 * user-experience programme (each stored at once by its listener), and the rows that open the
 * camera, tools, privacy, about and contact screens.
 */
public class SettingActivity extends BaseActivity {

    SLPreference watermarkPreference;
    SLPreference mirrorPreference;
    SLPreference highResolutionSwitch;
    SLPreference saveInSdcardPreference;
    SLPreference userExperiencePreference;

    @Override
    public int getLayoutId() {
        return R.layout.screen_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraPreferences preferences = CameraPreferences.getInstance();
        // Stored values are shown before the listeners are attached, so showing them stores
        // nothing.
        watermarkPreference.setChecked(preferences.isWaterMarkEnabled());
        watermarkPreference.setOnCheckedChangeListener(new SettingActivityToggleListener(this));
        mirrorPreference.setChecked(preferences.isAutoMirror());
        mirrorPreference.setOnCheckedChangeListener(new SettingActivityOptionListener(this));
        highResolutionSwitch.setChecked(preferences.isHighResolution());
        highResolutionSwitch.setOnCheckedChangeListener(new SettingActivityHighResListener(this));
        findViewById(R.id.high_red_dot).setVisibility(preferences.isFirstClickHighResolution() ? View.VISIBLE : View.GONE);
        saveInSdcardPreference.setChecked(preferences.isSaveInSdcard());
        saveInSdcardPreference.setOnCheckedChangeListener(new SaveInSdcardCheckedListener(this));
        userExperiencePreference.setChecked(DefaultPrefs.getBoolean("key_ux", false));
        userExperiencePreference.setOnCheckedChangeListener(new UserExperienceCheckedListener(this));
        findViewById(R.id.preference_camera_setting).setOnClickListener(v -> launch(CameraSettingActivity.class));
        findViewById(R.id.preference_tools_setting).setOnClickListener(v -> launch(ToolsSettingActivity.class));
        findViewById(R.id.preference_privacy_setting).setOnClickListener(v -> launch(PrivacySettingActivity.class));
        findViewById(R.id.preference_image_quality).setOnClickListener(v -> launch(ImageQualityActivity.class));
    }

    private void launch(Class<?> screen) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        startActivity(new Intent(this, screen));
    }

    private void openPage(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, R.string.setting_page_unavailable);
        }
    }

    void onAboutClick() {
        launch(AboutActivity.class);
    }

    void on_facebook_ikon_click() {
        openPage(getString(R.string.setting_facebook_url));
    }

    void on_instagram_ikon_click() {
        openPage(getString(R.string.setting_instagram_url));
    }

    void on_feedback() {
        Intent intent = new Intent(this, ContactUsActivity.class);
        intent.putExtra("extra_type", "1");
        startActivity(intent);
    }

    void onContractUsClick() {
        Intent intent = new Intent(this, ContactUsActivity.class);
        intent.putExtra("extra_type", "0");
        startActivity(intent);
    }

    void onSubscribeCardClick() {
        MemberManager.INSTANCE.jumpToBuyPage(this, "setting");
    }

    void on_update() {
        Nox.startUpdate(this);
    }

    void onUploadPicClick() {
        // The material upload screen is reached through its deep link route.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.photoeditor.cutpaste/mat_upload"));
        intent.setPackage(getPackageName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, R.string.setting_page_unavailable);
        }
    }

    void showHighResolutionDialog() {
        showConfirmDialog(getString(R.string.setting_high_resolution), getString(R.string.setting_high_resolution_hint),
                new HighResolutionDialogListener(this));
    }

    void onSaveInSdcardEnabled() {
        ToastUtils.showToast(this, R.string.setting_save_location_description);
    }

    void onUserExperienceChecked() {
        showConfirmDialog(getString(R.string.setting_user_experience), getString(R.string.user_experience_program_desc),
                new UserExperienceDialogListener(this));
    }

    private void showConfirmDialog(String title, String message, CommonDialogFragment.Listener listener) {
        CommonDialogFragment dialog = CommonDialogFragment.newInstance(this, title, message, -1,
                getString(R.string.camera_internal_cancel), getString(R.string.confirm), true, true);
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), title);
    }
}
