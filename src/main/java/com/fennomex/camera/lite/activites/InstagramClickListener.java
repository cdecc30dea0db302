/*
 * Debounced click listener for the settings screen. DebouncingOnClickListener drops rapid repeat
 * taps, and each accepted tap on the Instagram icon goes to on_instagram_ikon_click.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InstagramClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;
    InstagramClickListener(SettingActivity_ViewBinding binding,SettingActivity activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p) {
        activity.on_instagram_ikon_click();
    }
}
