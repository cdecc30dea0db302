/*
 * Click listener created by AboutActivity_ViewBinding; its debouncing base class drops rapid
 * repeat taps and passes the rest to on_account_privacy_policy.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountPrivacyClickListener extends DebouncingOnClickListener {
  final AboutActivity_ViewBinding binding;

  final AboutActivity activity;

  AccountPrivacyClickListener(AboutActivity_ViewBinding binding, AboutActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.on_account_privacy_policy();
  }
}
