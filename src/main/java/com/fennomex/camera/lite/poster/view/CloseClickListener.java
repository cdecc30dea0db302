/*
 * Forwards a debounced click on the close view to PosterScrollView.onClose, which applies its own
 * tap throttle before calling the edit listener's onConfirm.
 */
package com.fennomex.camera.lite.poster.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final PosterScrollView_ViewBinding binding;
    final PosterScrollView target;

    CloseClickListener(PosterScrollView_ViewBinding binding, PosterScrollView target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClose();
    }
}
