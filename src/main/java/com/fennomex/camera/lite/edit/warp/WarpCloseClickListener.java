/*
 * Sends a debounced tap on the close control to the edit view's closeClick, so taps that arrive in
 * quick succession are dropped.
 */
package com.fennomex.camera.lite.edit.warp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WarpCloseClickListener extends DebouncingOnClickListener {
    WarpCloseClickListener(WarpEditView_ViewBinding v, WarpEditView editView) {
        this.binding = v;
        this.editView = editView;
    }

    @Override
    public void doClick(View p0) {
        editView.closeClick();
    }

    final WarpEditView_ViewBinding binding;
    final WarpEditView editView;
}
