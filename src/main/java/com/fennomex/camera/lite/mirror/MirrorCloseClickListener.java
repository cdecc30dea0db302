/*
 * Forwards debounced clicks on the close control to MirrorScrollView.onClose;
 * MirrorScrollView_ViewBinding creates this listener and passes itself in as binding.
 */
package com.fennomex.camera.lite.mirror;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MirrorCloseClickListener extends DebouncingOnClickListener {
    final MirrorScrollView_ViewBinding binding;
    final MirrorScrollView view;

    MirrorCloseClickListener(MirrorScrollView_ViewBinding viewBinding, MirrorScrollView view) {
        this.binding = viewBinding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.onClose();
    }
}
