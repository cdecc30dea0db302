/*
 * Forwards debounced clicks to MenuControlView.onClickVignette; ButterKnife's
 * DebouncingOnClickListener drops rapid repeat taps before they reach doClick.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VignetteClickListener extends DebouncingOnClickListener {
    final MenuControlView_ViewBinding binding;
    final MenuControlView view;

    VignetteClickListener(MenuControlView_ViewBinding menuControlView_ViewBinding, MenuControlView menuControlView) {
        binding = menuControlView_ViewBinding;
        view = menuControlView;
    }

    /**
     * this.view is required because the parameter shadows the field of the same name.
     */
    public void doClick(View view) {
        this.view.onClickVignette();
    }
}
