/*
 * Forwards a tap on the Facebook icon to SettingActivity.on_facebook_ikon_click. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not debounce, so rapid repeat
 * taps are ignored.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingFacebookClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    SettingFacebookClickListener(final SettingActivity_ViewBinding binding, final SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.on_facebook_ikon_click();
    }
}
