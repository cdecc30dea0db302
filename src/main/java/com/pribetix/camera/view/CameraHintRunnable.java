/*
 * Runnable that, when run, applies to the camera fragment the filter looked up in the filter
 * helper by a fixed id.
 */
package com.pribetix.camera.view;

import com.fennomex.camera.lite.model.filter.helper.FilterHelper;

class CameraHintRunnable implements Runnable {
    final CameraFragment fragment;

    CameraHintRunnable(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.applyFilter(FilterHelper.getFilterById(200058));
    }
}
