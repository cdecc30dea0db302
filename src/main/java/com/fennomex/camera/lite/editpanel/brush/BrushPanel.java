/*
 * Drawing panel: it inflates a layout with a preview container and a brush tool list. On the first
 * result it adds a single graffiti view to the container and links it to the list. Every result
 * resets the tools, selects the hand pen and freehand shape, clears earlier strokes and loads the
 * bitmap. On apply, the graffiti view's result bitmap goes to the listener.
 */
package com.fennomex.camera.lite.editpanel.brush;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;
import com.fennomex.camera.lite.graffiti.GraffitiParams;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.views.PaintBrushListView;

/**
 * 画笔
 */
public class BrushPanel extends BaseEditPanel {

    View root;
    FrameLayout previewContainer;
    PaintBrushListView brushList;

    private GraffitiParams graffitiParams;
    private GraffitiView graffitiView;

    /**
     * Creates the params and graffiti view once; it needs previewContainer and brushList from
     * createView, so it must run after attach.
     */
    private void initGraffitiView() {
        if (graffitiParams == null) {
            graffitiParams = new GraffitiParams();
        }
        if (graffitiView == null) {
            graffitiView = new GraffitiView(context, new BrushGraffitiListener(this));
            graffitiView.setIsDrawableOutside(graffitiParams.mIsDrawableOutside);
            // -1 is MATCH_PARENT for both width and height, so the drawing view fills the preview
            // container.
            previewContainer.addView(graffitiView, -1, -1);
            brushList.setGraffitiView(graffitiView);
            brushList.refreshBrushes();
        }
    }

    @Override
    public void createView(ViewGroup panelParent) {
        if (root == null) {
            root = LayoutInflater.from(context).inflate(R.layout.edit_brush, panelParent, false);
            panelParent.addView(root);
            previewContainer = (FrameLayout) root.findViewById(R.id.brush_preview);
            brushList = (PaintBrushListView) root.findViewById(R.id.brush_control);
        }
    }

    @Override
    public void onResult(int panelType, Bitmap currFxBitmap) {
        initGraffitiView();
        brushList.refreshBrushes();
        brushList.resetTools();
        graffitiView.setPen(GraffitiView.Pen.HAND);
        graffitiView.setShape(GraffitiView.Shape.HAND_WRITE);
        graffitiView.clearDrawing();
        // Uses the bitmap field, which setResult stores just before calling onResult, so it holds
        // the same bitmap as currFxBitmap.
        graffitiView.setImageBitmap(bitmap);
        graffitiView.resetTransform();
        graffitiView.refreshCanvas();
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void attachCallbacks() {
        brushList.setEditViewLevel2Listener(callbacks);
    }

    @Override
    public void onReset() {
        graffitiView.reset();
    }

    @Override
    public void onApply() {
        Bitmap fxBitmap = graffitiView.getResultBitmap();
        // The result goes straight to the listener and is not stored in the panel's bitmap field.
        listener.onBitmapChanged(getPanelType(), fxBitmap);
        PhotoEditStatisUtils.getInstance().addEffect("brush");
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_brush;
    }

    @Override
    public int getIconRes() {
        return R.drawable.drawing;
    }

    @Override
    public int getPanelType() {
        return 12;
    }
}
