/*
 * Debounced click listener for the settings screen. DebouncingOnClickListener drops rapid repeat
 * taps, and each accepted tap goes to the activity's onContractUsClick handler.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContractUsClickListener extends DebouncingOnClickListener {
    final SettingActivity_ViewBinding binding;
    final SettingActivity activity;
    ContractUsClickListener(SettingActivity_ViewBinding binding,SettingActivity activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View p0) {
        activity.onContractUsClick();
    }
}
