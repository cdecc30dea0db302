/*
 * Passes a debounced click to SmartBrushListView.eraserPaint, holding the view binding and brush
 * view it was constructed with.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SmartBrushEraserClickListener extends DebouncingOnClickListener {
    final SmartBrushListView_ViewBinding viewBinding;
    final SmartBrushListView brushView;

    SmartBrushEraserClickListener(SmartBrushListView_ViewBinding smartBrushListView_ViewBinding, SmartBrushListView smartBrushListView) {
        viewBinding = smartBrushListView_ViewBinding;
        brushView = smartBrushListView;
    }

    /**
     * The ButterKnife base class calls this only for clicks it lets through, so rapid repeats
     * reach the brush view once.
     */
    @Override
    public void doClick(View view) {
        brushView.eraserPaint();
    }
}
