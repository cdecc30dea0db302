package com.fennomex.camera.lite.poster.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the save view to PosterScrollView.onSave, which applies its own
 * tap throttle before calling the edit listener's onApply.
 */
class SaveClickListener extends DebouncingOnClickListener {
    final PosterScrollView_ViewBinding binding;
    final PosterScrollView target;

    SaveClickListener(PosterScrollView_ViewBinding binding, PosterScrollView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onSave();
    }
}
