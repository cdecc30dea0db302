/*
 * Debounced click handler for the frame control on the completion screen; each click the base
 * class lets through calls the fragment's openFrame().
 */
package com.fennomex.camera.lite.camera.complete;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenFrameClickListener extends DebouncingOnClickListener {
    final CameraCompleteFragment_ViewBinding binding;
    final CameraCompleteFragment fragment;

    OpenFrameClickListener(CameraCompleteFragment_ViewBinding cameraCompleteFragment_ViewBinding,
                           CameraCompleteFragment cameraCompleteFragment) {
        this.binding = cameraCompleteFragment_ViewBinding;
        this.fragment = cameraCompleteFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.openFrame();
    }
}
