package com.fennomex.camera.lite.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Sets PaintBrushListView's click listeners on the views under source; unbind removes them.
 */
public class PaintBrushListView_ViewBinding implements Unbinder {
    private PaintBrushListView target;

    private View closeView;
    private View handView;
    private View eraserView;
    private View backView;
    private View forwardView;
    private View saveView;

    @UiThread
    public PaintBrushListView_ViewBinding(PaintBrushListView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'closePaint'");
        closeView = view;
        view.setOnClickListener(new PaintBrushCloseListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_hand, "method 'handPaint'");
        handView = view;
        view.setOnClickListener(new PaintBrushHandListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_eraser, "method 'eraserPaint'");
        eraserView = view;
        view.setOnClickListener(new PaintBrushEraserListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_back, "method 'backPaint'");
        backView = view;
        view.setOnClickListener(new PaintBrushBackListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_forward, "method 'forwardPaint'");
        forwardView = view;
        view.setOnClickListener(new PaintBrushForwardListener(this, target));
        view = Utils.findRequiredView(source, R.id.edit_individual_save, "method 'savePaint'");
        saveView = view;
        view.setOnClickListener(new PaintBrushSaveListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        handView.setOnClickListener(null);
        handView = null;
        eraserView.setOnClickListener(null);
        eraserView = null;
        backView.setOnClickListener(null);
        backView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
