package com.fennomex.camera.lite.activites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.SLPreference;

/**
 * Binds the five switch rows and the eight tap targets of SettingActivity.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View aboutView;
  private View facebookView;
  private View instagramView;
  private View feedbackView;
  private View contactUsView;
  private View subscribeCardView;
  private View updateView;
  private View uploadPicView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.watermarkPreference = Utils.findRequiredViewAsType(source, R.id.preference_watermark, "field 'watermarkPreference'", SLPreference.class);
    target.mirrorPreference = Utils.findRequiredViewAsType(source, R.id.preference_mirror, "field 'mirrorPreference'", SLPreference.class);
    target.highResolutionSwitch = Utils.findRequiredViewAsType(source, R.id.preference_high_resolution, "field 'highResolutionSwitch'", SLPreference.class);
    target.saveInSdcardPreference = Utils.findRequiredViewAsType(source, R.id.preference_save_in_sdcard, "field 'saveInSdcardPreference'", SLPreference.class);
    target.userExperiencePreference = Utils.findRequiredViewAsType(source, R.id.preference_user_experience, "field 'userExperiencePreference'", SLPreference.class);
    view = Utils.findRequiredView(source, R.id.preference_about, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new SettingAboutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_facebook_ikon, "method 'on_facebook_ikon_click'");
    facebookView = view;
    view.setOnClickListener(new SettingFacebookClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_instagram_ikon, "method 'on_instagram_ikon_click'");
    instagramView = view;
    view.setOnClickListener(new InstagramClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preference_feedback, "method 'on_feedback'");
    feedbackView = view;
    view.setOnClickListener(new SettingFeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preference_contact_us, "method 'onContractUsClick'");
    contactUsView = view;
    view.setOnClickListener(new ContractUsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.setting_subscribe_card, "method 'onSubscribeCardClick'");
    subscribeCardView = view;
    view.setOnClickListener(new SettingSubscribeCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preference_update, "method 'on_update'");
    updateView = view;
    view.setOnClickListener(new SettingUpdateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preference_upload_pic, "method 'onUploadPicClick'");
    uploadPicView = view;
    view.setOnClickListener(new SettingUploadPicClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watermarkPreference = null;
    target.mirrorPreference = null;
    target.highResolutionSwitch = null;
    target.saveInSdcardPreference = null;
    target.userExperiencePreference = null;

    aboutView.setOnClickListener(null);
    aboutView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    subscribeCardView.setOnClickListener(null);
    subscribeCardView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
  }
}
