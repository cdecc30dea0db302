/*
 * Forwards clicks on the face-swap switch-camera button to the fragment's switch handler; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchCameraClickListener extends DebouncingOnClickListener {
    final FaceSwapCameraFragment_ViewBinding binding;
    final FaceSwapCameraFragment fragment;

    SwitchCameraClickListener(FaceSwapCameraFragment_ViewBinding binding, FaceSwapCameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickSwitchCamera();
    }
}
