/*
 * Forwards clicks on the face-swap take-picture button to the fragment's capture handler; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePictureClickListener extends DebouncingOnClickListener {
    final FaceSwapCameraFragment_ViewBinding binding;
    final FaceSwapCameraFragment fragment;

    TakePictureClickListener(FaceSwapCameraFragment_ViewBinding binding, FaceSwapCameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickTakePicture();
    }
}
