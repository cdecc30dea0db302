/*
 * Forwards a debounced click to the brush view's paintMode with the clicked view; the Butter Knife
 * base class drops clicks that come too close together.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaintModeClickListener extends DebouncingOnClickListener {
    final VerticalPaintBrushView_ViewBinding binding;
    final VerticalPaintBrushView view;

    PaintModeClickListener(VerticalPaintBrushView_ViewBinding binding, VerticalPaintBrushView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View v) {
        view.paintMode(v);
    }
}
