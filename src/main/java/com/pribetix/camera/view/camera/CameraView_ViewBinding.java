/*
 * ButterKnife binding for CameraView. The constructor finds the GL surface, the zoom, filter and
 * camera renderers and the focus ring inside the source view by resource id, and writes them into
 * the target's fields. findRequiredViewAsType throws if a view is missing or of the wrong type.
 * unbind clears those fields and the stored target.
 */
package com.pribetix.camera.view.camera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetix.camera.view.render.FilterRenderer;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.camerapreview.CameraRenderer;
import com.fennomex.camera.lite.views.camerapreview.GLView;
import com.fennomex.camera.lite.views.camerapreview.ZoomRenderer;
import com.fennomex.camera.lite.views.focus.FocusIndicatorView;

public class CameraView_ViewBinding implements Unbinder {
    private CameraView target;

    @UiThread
    public CameraView_ViewBinding(CameraView target, View source) {
        // The target is kept so that unbind can clear the same fields later.
        this.target = target;
        target.mGLView = Utils.findRequiredViewAsType(source, R.id.gl_surface_view, "field 'mGLView'", GLView.class);
        target.mZoomRenderer = Utils.findRequiredViewAsType(source, R.id.zoomRenderer, "field 'mZoomRenderer'", ZoomRenderer.class);
        target.mFilterRenderer = Utils.findRequiredViewAsType(source, R.id.filterRenderer, "field 'mFilterRenderer'", FilterRenderer.class);
        target.focusRing = Utils.findRequiredViewAsType(source, R.id.focus_ring, "field 'focusRing'", FocusIndicatorView.class);
        target.mCameraRenderer = Utils.findRequiredViewAsType(source, R.id.cameraRenderer, "field 'mCameraRenderer'", CameraRenderer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraView target = this.target;
        if (target == null) {
            // A second unbind finds the target already null and throws, so each binding can be
            // released only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGLView = null;
        target.mZoomRenderer = null;
        target.mFilterRenderer = null;
        target.focusRing = null;
        target.mCameraRenderer = null;
    }
}
