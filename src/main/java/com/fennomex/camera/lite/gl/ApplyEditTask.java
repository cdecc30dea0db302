/*
 * Runnable that applies an overlay model to the renderer's filter group and then recomputes filter
 * sizes. It does nothing once filterGroup2 is null, as ReleaseTask leaves it.
 */
package com.fennomex.camera.lite.gl;

import android.content.Context;

import com.fennomex.camera.lite.overlay.model.OverlayModel;

class ApplyEditTask implements Runnable {
    final CameraRenderer2 renderer;
    final Context context;
    final OverlayModel overlayModel;

    ApplyEditTask(CameraRenderer2 renderer, Context context, OverlayModel model) {
        this.renderer = renderer;
        this.context = context;
        this.overlayModel = model;
    }

    @Override
    public void run() {
        if (renderer.filterGroup2 == null) {
            return;
        }
        renderer.filterGroup2.applyOverlay(context, overlayModel);
        renderer.refreshFilterSizes();
    }
}
