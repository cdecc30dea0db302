/*
 * Privacy settings screen with switches for user experience, personalized content, personalized
 * ads and crash upload, plus entries for data permission and clearing web page data. On creation,
 * updateScreenRatio checks whether privacy settings are available. If they are, it syncs each
 * switch with its SDK's current state and attaches its change listener. If not, it hides the data
 * permission entry and all four switches. Taps are throttled, and clearing data goes through a
 * confirm dialog handled by PrivacyClearListener.
 */
package com.fennomex.camera.lite.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.core.FantasyUtils;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.views.SLPreference;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

import org.zenlatec.analytics.AnalyticsSettings;
import org.consent.core.device.PersonalizationSettings;
import org.zalronor.crash.CrashSdk;

public class PrivacySettingActivity extends BaseActivity {
    private final boolean enabled = false;
   private final String TAG = "";

    @BindView(R.id.preference_data_permission)
    SLPreference mDataPermission;
    @BindView(R.id.preference_user_experience)
    SLPreference mUserExperience;
    @BindView(R.id.preference_personalized_content)
    SLPreference mPersonalizedContent;
    @BindView(R.id.preference_personalized_ad)
    SLPreference mPersonalizedAd;
    @BindView(R.id.preference_upload_crash)
    SLPreference mUploadCrash;

    final void updateScreenRatio() {
       if (FantasyUtils.isPrivacySettingAvailable(this)) {
           // Each switch has its listener removed, its state set and its listener added back, so
           // the programmatic setChecked fires no change callback.
           mUserExperience.setOnCheckedChangeListener(null);
           mUserExperience.setChecked(AnalyticsSettings.isUserExperienceEnabled());
           mUserExperience.setOnCheckedChangeListener(new PrivacySettingCheckedListener(this));

           mPersonalizedContent.setOnCheckedChangeListener(null);
           mPersonalizedContent.setChecked(PersonalizationSettings.isContentEnabled(this));
           mPersonalizedContent.setOnCheckedChangeListener(new PersonalContentCheckedListener(this));

           mPersonalizedAd.setOnCheckedChangeListener(null);
           mPersonalizedAd.setChecked(PersonalizationSettings.isAdEnabled(this));
           mPersonalizedAd.setOnCheckedChangeListener(new PersonalAdCheckedListener(this));

           mUploadCrash.setOnCheckedChangeListener(null);
           mUploadCrash.setChecked(CrashSdk.isCrashEnabled(this));
           mUploadCrash.setOnCheckedChangeListener(new CrashUploadCheckedListener(this));

       } else {
           // Without privacy setting support, the data permission entry and the four switches are
           // hidden. The clear-cookie entry keeps its visibility.
           mDataPermission.setVisibility(View.GONE);
           mUserExperience.setVisibility(View.GONE);
           mPersonalizedContent.setVisibility(View.GONE);
           mPersonalizedAd.setVisibility(View.GONE);
           mUploadCrash.setVisibility( View.GONE);
       }
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_privacy_setting;
    }

    //click listeners
    @OnClick(R.id.preference_clear_cookie)
    void onClearCookieClick(){
        // A tap that ThrottleUtils rejects shows no dialog.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        showConfirmDialog(getResources().getString(R.string.confirm_title_clear_web_page),
                getResources().getString(R.string.web_page_data_clear_hint), new PrivacyClearListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs all five SLPreference fields bound before this call, because both branches use
        // each of them.
        updateScreenRatio();
    }

    @OnClick(R.id.preference_data_permission)
    void onDataPermissionClick(){
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        launchActivity(DataPermissionSettingActivity.class);
    }

    /**
     * Starts the given activity class with no extras.
     */
    private void launchActivity(Class activity_class){
        Intent goSetting = new Intent(this, activity_class);
        startActivity(goSetting);
    }

    /**
     * The first argument becomes the dialog title. The second becomes its message and is also used
     * as the fragment tag. The confirm and cancel labels come from app strings, and the given
     * listener receives the answer.
     */
    public void showConfirmDialog(String token, String finalLocalPath, CommonDialogFragment.Listener listener) {

        String confirm_download = getApplicationContext().getResources().getString(R.string.confirm);
        String cancel_download = getApplicationContext().getResources().getString(R.string.camera_internal_cancel);
        CommonDialogFragment commonDialog = CommonDialogFragment.newInstance(getApplicationContext(), token, finalLocalPath,
                -1, cancel_download, confirm_download, true, true);
        commonDialog.setListener4(listener);
        commonDialog.show(getSupportFragmentManager(), finalLocalPath);
    }
}
