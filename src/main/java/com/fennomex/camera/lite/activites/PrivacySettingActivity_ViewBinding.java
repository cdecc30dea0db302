/*
 * Binds PrivacySettingActivity's five preference fields from the layout. It attaches click
 * listeners to the data permission and clear-cookie entries and keeps those two views so unbind
 * can detach them. unbind nulls the fields and listeners, and throws if it is called a second
 * time.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.SLPreference;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a repeated unbind finds null here and throws.
   */
  private PrivacySettingActivity activity;

  private View dataPermissionView;

  private View clearCookieView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.activity = target;

    View view;
    // Data permission is both a field and a click source, so it is found once and cast to
    // SLPreference. The other switches use typed lookups only.
    view = Utils.findRequiredView(source, R.id.preference_data_permission, "field 'mDataPermission' and method 'onDataPermissionClick'");
    target.mDataPermission = Utils.castView(view, R.id.preference_data_permission, "field 'mDataPermission'", SLPreference.class);
    dataPermissionView = view;
    view.setOnClickListener(new PrivacyDataClickListener(this, target));
    target.mUserExperience = Utils.findRequiredViewAsType(source, R.id.preference_user_experience, "field 'mUserExperience'", SLPreference.class);
    target.mPersonalizedContent = Utils.findRequiredViewAsType(source, R.id.preference_personalized_content, "field 'mPersonalizedContent'", SLPreference.class);
    target.mPersonalizedAd = Utils.findRequiredViewAsType(source, R.id.preference_personalized_ad, "field 'mPersonalizedAd'", SLPreference.class);
    target.mUploadCrash = Utils.findRequiredViewAsType(source, R.id.preference_upload_crash, "field 'mUploadCrash'", SLPreference.class);
    // The clear-cookie entry gets a listener only and has no activity field.
    view = Utils.findRequiredView(source, R.id.preference_clear_cookie, "method 'onClearCookieClick'");
    clearCookieView = view;
    view.setOnClickListener(new ClearCookieClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mDataPermission = null;
    target.mUserExperience = null;
    target.mPersonalizedContent = null;
    target.mPersonalizedAd = null;
    target.mUploadCrash = null;

    // Only the two views that were given listeners are detached. The switch fields are just
    // nulled.
    dataPermissionView.setOnClickListener(null);
    dataPermissionView = null;
    clearCookieView.setOnClickListener(null);
    clearCookieView = null;
  }
}
