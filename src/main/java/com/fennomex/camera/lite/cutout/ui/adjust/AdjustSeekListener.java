/*
 * Forwards every seek bar change to the owning AdjustPanel's listener as setZoom, ignoring the
 * type argument and dropping changes while no listener is set.
 */
package com.fennomex.camera.lite.cutout.ui.adjust;

import com.fennomex.camera.lite.views.SeekBarView;

class AdjustSeekListener implements SeekBarView.Listener {
    final AdjustPanel menu;

    AdjustSeekListener(AdjustPanel adjustPanel) {
        this.menu = adjustPanel;
    }

    @Override
    public void onValueChanged(int type, float value) {
        if (this.menu.callback != null) {
            this.menu.callback.setZoom(value);
        }
    }
}
