/*
 * Expands the drag panel when tapped. The panel is looked up through the activity's cached view
 * lookup on each tap.
 */
package com.fennomex.camera.lite.faceswap;

import android.view.View;

import com.fennomex.camera.lite.store.view.DragFrameLayout;

final class DragLayoutClickListener implements android.view.View.OnClickListener {
    final FaceSwapEditActivity activity;

    DragLayoutClickListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ((DragFrameLayout) this.activity.findCachedViewById(R.id.drag_layout)).expand();
    }
}
