/*
 * Hold-to-compare for the warp editor. Pressing saves the renderer's effect, renders with a plain
 * BaseGlFilter, hides the circle overlay and blocks effect taps; releasing reverses this.
 */
package com.fennomex.camera.lite.edit.warp;

import android.view.View;

import com.fennomex.camera.lite.makeup.internal.view.CompareButtonView;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

class WarpCompareListener implements CompareButtonView.Listener {

    WarpCompareListener(WarpEditView v) {
        editView = v;
    }

    @Override
    public void onPress() {
        if (editView.presenter != null) {
            editView.presenter.setClickEnabled(false);
        }
        editView.circleView.setVisibility(View.GONE);
        // Saved before it is replaced, so onRelease can put the same effect back.
        editView.filter = editView.glView.getRenderer().getModel();
        editView.glView.getRenderer().setModel(new BaseGlFilter());
        editView.glView.requestRender();
    }

    @Override
    public void onRelease() {
        if (editView.presenter != null) {
            editView.presenter.setClickEnabled(true);
        }
        editView.circleView.setVisibility(View.VISIBLE);
        // Only restores and re-renders when a model was saved by onPress.
        if (editView.filter != null) {
            editView.glView.getRenderer().setModel(editView.filter);
            editView.glView.requestRender();
        }
    }

    final WarpEditView editView;

}
