/*
 * Forwards clicks on the face-swap recent-image button to the fragment's gallery opener; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GalleryClickListener extends DebouncingOnClickListener {
    final FaceSwapCameraFragment_ViewBinding binding;
    final FaceSwapCameraFragment fragment;

    GalleryClickListener(FaceSwapCameraFragment_ViewBinding binding, FaceSwapCameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.openGalleryScreen();
    }
}
