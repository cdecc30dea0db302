/*
 * Finds the nine SLPreference rows of DataPermissionSettingActivity by id and assigns them to its
 * fields. unbind sets each field back to null, and the binding can be cleared only once.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.SLPreference;

public class DataPermissionSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as spent.
     */
    private DataPermissionSettingActivity target;

    @UiThread
    public DataPermissionSettingActivity_ViewBinding(DataPermissionSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if its id is missing from
        // source or the view is not an SLPreference. A layout change that drops any of these nine
        // ids therefore breaks opening the screen.
        target.mWatermarkSystemTimeSwitch = Utils.findRequiredViewAsType(source, R.id.preference_watermark_system_time, "field 'mWatermarkSystemTimeSwitch'", SLPreference.class);
        target.mWatermarkSwitch = Utils.findRequiredViewAsType(source, R.id.preference_watermark, "field 'mWatermarkSwitch'", SLPreference.class);
        target.mPhotoSaveFaceKeyPointSwitch = Utils.findRequiredViewAsType(source, R.id.preference_photo_save_face_key_point, "field 'mPhotoSaveFaceKeyPointSwitch'", SLPreference.class);
        target.mPhotoSaveFaceAnalysisSwitch = Utils.findRequiredViewAsType(source, R.id.preference_photo_save_face_analysis, "field 'mPhotoSaveFaceAnalysisSwitch'", SLPreference.class);
        target.mAgeDetectH5Switch = Utils.findRequiredViewAsType(source, R.id.preference_age_detect_h5, "field 'mAgeDetectH5Switch'", SLPreference.class);
        target.mCommunityLocationSwitch = Utils.findRequiredViewAsType(source, R.id.preference_community_location, "field 'mCommunityLocationSwitch'", SLPreference.class);
        target.mCommunityUgcSwitch = Utils.findRequiredViewAsType(source, R.id.preference_community_ugc, "field 'mCommunityUgcSwitch'", SLPreference.class);
        target.mShareAppSwitch = Utils.findRequiredViewAsType(source, R.id.preference_share_app_list, "field 'mShareAppSwitch'", SLPreference.class);
        target.mArtFilterCloudSwitch = Utils.findRequiredViewAsType(source, R.id.preference_art_filter_cloud, "field 'mArtFilterCloudSwitch'", SLPreference.class);
    }

    /**
     * Unlike other bindings, no click listeners are attached here, so only field references need
     * clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        DataPermissionSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the fields so that a repeated call fails at the check above.
        this.target = null;

        // After this the activity's fields are null, so anything that calls updateScreenRatio
        // later would fail on them.
        target.mWatermarkSystemTimeSwitch = null;
        target.mWatermarkSwitch = null;
        target.mPhotoSaveFaceKeyPointSwitch = null;
        target.mPhotoSaveFaceAnalysisSwitch = null;
        target.mAgeDetectH5Switch = null;
        target.mCommunityLocationSwitch = null;
        target.mCommunityUgcSwitch = null;
        target.mShareAppSwitch = null;
        target.mArtFilterCloudSwitch = null;

    }
}
