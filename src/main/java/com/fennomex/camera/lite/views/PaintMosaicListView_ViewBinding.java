package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.PaintSizeChoiceBar;

/**
 * Assigns PaintMosaicListView's fields and sets its click listeners from the views under source;
 * unbind reverses both.
 */
public class PaintMosaicListView_ViewBinding implements Unbinder {
    private PaintMosaicListView target;

    private View closeView;
    private View handView;
    private View eraserView;
    private View backView;
    private View forwardView;
    private View saveView;

    @UiThread
    public PaintMosaicListView_ViewBinding(PaintMosaicListView target, View source) {
        this.target = target;

        target.mosaicTabs = Utils.findRequiredViewAsType(source, R.id.mosaic_tabs, "field 'mosaicTabs'", TabLayout.class);
        target.sizeBar = Utils.findRequiredViewAsType(source, R.id.mosaic_size_bar, "field 'sizeBar'", PaintSizeChoiceBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'closePaint'");
        closeView = view;
        view.setOnClickListener(new PaintMosaicCloseListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_hand, "field 'handBtn' and method 'handPaint'");
        target.handBtn = Utils.castView(view, R.id.paint_hand, "field 'handBtn'", ImageView.class);
        handView = view;
        view.setOnClickListener(new PaintMosaicHandListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_eraser, "field 'eraserBtn' and method 'eraserPaint'");
        target.eraserBtn = Utils.castView(view, R.id.paint_eraser, "field 'eraserBtn'", ImageView.class);
        eraserView = view;
        view.setOnClickListener(new PaintMosaicEraserListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_back, "field 'backBtn' and method 'backPaint'");
        target.backBtn = view;
        backView = view;
        view.setOnClickListener(new PaintMosaicBackListener(this, target));
        view = Utils.findRequiredView(source, R.id.paint_forward, "field 'forwardBtn' and method 'forwardPaint'");
        target.forwardBtn = view;
        forwardView = view;
        view.setOnClickListener(new PaintMosaicForwardListener(this, target));
        view = Utils.findRequiredView(source, R.id.edit_individual_save, "method 'savePaint'");
        saveView = view;
        view.setOnClickListener(new PaintMosaicSaveListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PaintMosaicListView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mosaicTabs = null;
        target.sizeBar = null;
        target.handBtn = null;
        target.eraserBtn = null;
        target.backBtn = null;
        target.forwardBtn = null;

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
