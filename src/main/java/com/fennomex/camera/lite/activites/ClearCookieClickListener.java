/*
 * Click listener created by PrivacySettingActivity's binding; its debouncing base class drops
 * rapid repeat taps and forwards the rest to onClearCookieClick.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearCookieClickListener extends DebouncingOnClickListener {
  final PrivacySettingActivity_ViewBinding binding;

  final PrivacySettingActivity activity;

  ClearCookieClickListener(PrivacySettingActivity_ViewBinding binding,
      PrivacySettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClearCookieClick();
  }
}
