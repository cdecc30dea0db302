/*
 * Forwards clicks on the camera screen's poster close button to the fragment's close handler; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PosterCloseClickListener extends DebouncingOnClickListener {
    final CameraFragment_ViewBinding binding;
    final CameraFragment fragment;

    PosterCloseClickListener(CameraFragment_ViewBinding binding, CameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickPosterLayoutClose();
    }
}
