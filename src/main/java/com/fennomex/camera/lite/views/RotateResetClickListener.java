/*
 * Forwards a debounced click to RotateListView.onClickRotatReset, holding the view binding and
 * rotate view passed to the constructor.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RotateResetClickListener extends DebouncingOnClickListener {
    final RotateListView_ViewBinding viewBinding;
    final RotateListView rotateView;

    RotateResetClickListener(RotateListView_ViewBinding rotateListView_ViewBinding, RotateListView rotateListView) {
        viewBinding = rotateListView_ViewBinding;
        rotateView = rotateListView;
    }

    /**
     * Invoked only for clicks the debouncing base class accepts, so rapid repeats yield one call.
     */
    @Override
    public void doClick(View view) {
        rotateView.onClickRotatReset();
    }
}
