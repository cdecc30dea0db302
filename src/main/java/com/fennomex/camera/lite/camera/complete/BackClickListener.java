/*
 * Click handler for the completion screen's back control; each click that the debouncing base
 * class lets through is passed on to the fragment's back() method.
 */
package com.fennomex.camera.lite.camera.complete;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final CameraCompleteFragment_ViewBinding binding;
    final CameraCompleteFragment fragment;

    BackClickListener(CameraCompleteFragment_ViewBinding cameraCompleteFragment_ViewBinding,
                      CameraCompleteFragment cameraCompleteFragment) {
        this.binding = cameraCompleteFragment_ViewBinding;
        this.fragment = cameraCompleteFragment;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks that do not follow another click too
     * closely.
     */
    @Override
    public void doClick(View view) {
        this.fragment.back();
    }
}
