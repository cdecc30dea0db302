/*
 * Debounced click listener that calls ScreenShotActivity.onShareClick for each accepted click on
 * its view.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenShotShareClickListener extends DebouncingOnClickListener {

    final ScreenShotActivity_ViewBinding binding;
    final ScreenShotActivity target;

    ScreenShotShareClickListener(ScreenShotActivity_ViewBinding binding, ScreenShotActivity target) {
        super();
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(final View view) {
        // Rapid repeat taps are dropped by DebouncingOnClickListener before reaching this call.
        this.target.onShareClick();
    }
}
