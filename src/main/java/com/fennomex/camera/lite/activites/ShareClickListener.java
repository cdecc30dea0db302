/*
 * Debounced click listener for the share screen. DebouncingOnClickListener drops rapid repeat
 * taps, and each accepted tap goes to CommonShareActivity.onShare.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final CommonShareActivity_ViewBinding binding;
    final CommonShareActivity activity;
    ShareClickListener(CommonShareActivity_ViewBinding binding,CommonShareActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onShare();
    }
}
