/*
 * Sets the canvas bottom margin once the root view has been laid out, as a resource-defined
 * percentage of the root height. The margin is stored on the editor so other code can reapply it,
 * and the root height is passed to the adjust view when that view is showing.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.nortetro.R;

class BottomMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CutOutEditor editor;

    BottomMarginLayoutListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void onGlobalLayout() {
        if (this.editor.canvasView != null && this.editor.rootView != null) {
            // The listener unregisters itself on the first pass where both views exist, so the
            // margin is computed once; before that it stays registered and tries again on later
            // layouts.
            this.editor.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int percent = this.editor.canvasView.getContext().getResources().getInteger(R.integer.cut_edit_canvas_bottom_percent);
            // the canvas bottom margin is a percentage of the root view height
            this.editor.bottomMargin = (this.editor.rootView.getHeight() * percent) / 100;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.editor.canvasView.getLayoutParams();
            layoutParams.bottomMargin = this.editor.bottomMargin;
            this.editor.canvasView.setLayoutParams(layoutParams);
            if (this.editor.adjustView.getVisibility() == View.VISIBLE) {
                this.editor.adjustView.setRootViewHeight(this.editor.rootView.getHeight());
            }
        }
    }
}
