/*
 * Forwards clicks on the face-swap screen's course view to the fragment's course handler; the
 * debouncing base class drops rapid repeated clicks before doClick runs.
 */
package com.pribetix.camera.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseClickListener extends DebouncingOnClickListener {
    final FaceSwapCameraFragment_ViewBinding binding;
    final FaceSwapCameraFragment fragment;

    CourseClickListener(FaceSwapCameraFragment_ViewBinding binding, FaceSwapCameraFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickCourseButton();
    }
}
