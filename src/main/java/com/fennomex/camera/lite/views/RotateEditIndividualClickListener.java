/*
 * Sends a debounced tap on the rotate list's edit-individual control to
 * RotateListView.onClickEditIndividual, keeping the binding and rotate view it was built with.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RotateEditIndividualClickListener extends DebouncingOnClickListener {
    final RotateListView_ViewBinding viewBinding;
    final RotateListView rotateView;

    RotateEditIndividualClickListener(RotateListView_ViewBinding rotateListView_ViewBinding, RotateListView rotateListView) {
        viewBinding = rotateListView_ViewBinding;
        rotateView = rotateListView;
    }

    /**
     * Called by the ButterKnife base class only for taps it accepts, so quick repeats yield a
     * single call.
     */
    @Override
    public void doClick(View view) {
        rotateView.onClickEditIndividual();
    }
}
