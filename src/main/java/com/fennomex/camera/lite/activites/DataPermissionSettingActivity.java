/*
 * Settings screen of data-permission switches. On each resume, every switch takes its state from
 * GdprManager.isFeatureAllowed for a key triple and gets a DataPermissionSwitchListener built with
 * the same triple. The watermark switch is the exception and reads and writes CameraPreferences
 * instead. Two community switches are hidden in onCreate but still refreshed.
 */
package com.fennomex.camera.lite.activites;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.views.SLPreference;

public class DataPermissionSettingActivity extends BaseActivity {

    private final boolean FLAG = false;
    private final String TAG = "";

    /**
     * Every SLPreference field is assigned by DataPermissionSettingActivity_ViewBinding and must
     * be bound before onCreate and onResume use them.
     */
    @BindView(R.id.preference_watermark_system_time)
    SLPreference mWatermarkSystemTimeSwitch;

    @BindView(R.id.preference_watermark)
    SLPreference mWatermarkSwitch;

    @BindView(R.id.preference_photo_save_face_key_point)
    SLPreference mPhotoSaveFaceKeyPointSwitch;

    @BindView(R.id.preference_photo_save_face_analysis)
    SLPreference mPhotoSaveFaceAnalysisSwitch;

    @BindView(R.id.preference_age_detect_h5)
    SLPreference mAgeDetectH5Switch;

    @BindView(R.id.preference_community_location)
    SLPreference mCommunityLocationSwitch;

    @BindView(R.id.preference_community_ugc)
    SLPreference mCommunityUgcSwitch;

    @BindView(R.id.preference_share_app_list)
    SLPreference mShareAppSwitch;

    @BindView(R.id.preference_art_filter_cloud)
    SLPreference mArtFilterCloudSwitch;

    /**
     * Re-reads every switch from GdprManager, and the watermark switch from CameraPreferences. It
     * runs on each resume, so states changed elsewhere show when the screen returns.
     */
    private void updateScreenRatio() {
        bindPreferenceState(mWatermarkSystemTimeSwitch, "gdpr_feature_edit", "FM_62", "MD_27");
        // Unlike the other switches, the watermark switch skips GdprManager and goes straight to
        // CameraPreferences in both directions.
        mWatermarkSwitch.setChecked(CameraPreferences.getInstance().isWaterMarkEnabled());
        mWatermarkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> CameraPreferences.getInstance().setWaterMarkEnable(isChecked));
        bindPreferenceState(mPhotoSaveFaceKeyPointSwitch, "gdpr_feature_makeup", "FM_61", "MD_16");
        bindPreferenceState(mPhotoSaveFaceAnalysisSwitch, "gdpr_feature_age_detect", "FM_61", "MD_15");
        // Pairs that share a base key, such as the two "gdpr_feature_age_detect" rows, differ in
        // the other two values and are queried separately.
        bindPreferenceState(mAgeDetectH5Switch, "gdpr_feature_age_detect", "FM_278", "MD_149");
        bindPreferenceState(mCommunityLocationSwitch, "gdpr_feature_community", "FM_223", "MD_25");
        bindPreferenceState(mCommunityUgcSwitch, "gdpr_feature_community", "FM_223", "MD_9");
        bindPreferenceState(mShareAppSwitch, "gdpr_feature_share", "FM_161", "MD_37");
        bindPreferenceState(mArtFilterCloudSwitch, "gdpr_feature_art_filter", "FM_277", "MD_149");
    }

    /**
     * The same three values go to isFeatureAllowed and to the listener, so a toggle acts on the
     * feature whose state the switch shows. A new listener replaces the old one on every resume.
     */
    private void bindPreferenceState(final SLPreference preference, final String baseKey, final String ktVal, final String page) {
        preference.setChecked(GdprManager.isFeatureAllowed(this, baseKey, ktVal, page));
        preference.setOnCheckedChangeListener(new DataPermissionSwitchListener(
                this, baseKey, ktVal, page, preference));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden only; updateScreenRatio still sets their state and listeners on each resume.
        mCommunityLocationSwitch.setVisibility(View.GONE);
        mCommunityUgcSwitch.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up changes made while the screen was in
        // the background.
        updateScreenRatio();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_data_permission_setting;
    }
}
