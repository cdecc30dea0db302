/*
 * Toggles the bottom panel. The layout's expanded flag decides whether this tap collapses or
 * expands it.
 */
package com.pribetix.camera.view.bottom;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final CameraBottomLayout layout;

    ToggleClickListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.expanded) {
            layout.collapsePanel();
        } else {
            layout.expandPanel();
        }
    }

}
