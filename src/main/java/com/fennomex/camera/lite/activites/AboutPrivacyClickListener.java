package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Privacy-policy row on AboutActivity, debounced against repeated quick clicks.
 */
class AboutPrivacyClickListener
  extends DebouncingOnClickListener
{
  final AboutActivity activity;

  AboutPrivacyClickListener(AboutActivity_ViewBinding paramAboutActivity_ViewBinding, AboutActivity paramAboutActivity)
  {
    activity = paramAboutActivity;
  }
  
  @Override
  public void doClick(View paramView)
  {
    activity.on_privacy_policy_container();
  }
}
