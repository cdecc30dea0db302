/*
 * Forwards clicks on the face-swap screen's back button to the fragment's back handler; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final FaceSwapCameraFragment_ViewBinding binding;
    final FaceSwapCameraFragment fragment;

    BackClickListener(FaceSwapCameraFragment_ViewBinding binding, FaceSwapCameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickBackButton();
    }
}
