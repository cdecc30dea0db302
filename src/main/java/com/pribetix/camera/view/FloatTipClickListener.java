/*
 * Forwards clicks on the camera screen's floating tip to the fragment's tip handler; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FloatTipClickListener extends DebouncingOnClickListener {
    final CameraFragment_ViewBinding binding;
    final CameraFragment fragment;

    FloatTipClickListener(CameraFragment_ViewBinding binding, CameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickFloatTip();
    }
}
