/*
 * Forwards a tap on the subscribe card to SettingActivity.onSubscribeCardClick. ButterKnife's
 * DebouncingOnClickListener calls doClick only for clicks it does not debounce, so rapid repeat
 * taps are ignored.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingSubscribeCardClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;

    SettingSubscribeCardClickListener(final SettingActivity_ViewBinding binding, final SettingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSubscribeCardClick();
    }
}
