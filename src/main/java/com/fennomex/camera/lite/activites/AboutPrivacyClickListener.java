/*
 * Forwards a tap on the privacy-policy row to AboutActivity.on_privacy_policy_container.
 * ButterKnife's DebouncingOnClickListener ignores further taps until it re-enables itself, so a
 * quick double tap runs doClick once.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutPrivacyClickListener
  extends DebouncingOnClickListener
{
  final AboutActivity activity;

  AboutPrivacyClickListener(AboutActivity_ViewBinding binding, AboutActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.on_privacy_policy_container();
  }
}
