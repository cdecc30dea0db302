package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.widget.PaintSizeChoiceBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls of the mosaic panel: the mosaic styles (a tab each; the first paints a pixelated copy
 * of the picture), the brush sizes, the hand and eraser pens, undo and redo, and close and save.
 */
public class PaintMosaicListView extends LinearLayout {

    /**
     * Side of one mosaic block, in picture pixels.
     */
    private static final int MOSAIC_BLOCK = 16;

    final Context context;
    GraffitiView graffitiView;
    /**
     * The first style's paint: the picture pixelated.
     */
    Bitmap defaultColor;
    /**
     * Pattern drawables of the styles after the first (index 0 is the picture's own mosaic).
     */
    final List<Integer> drawableIds = new ArrayList<>();

    TabLayout mosaicTabs;
    PaintSizeChoiceBar sizeBar;
    ImageView handBtn;
    ImageView eraserBtn;
    View backBtn;
    View forwardBtn;

    private PanelCallbacks editViewLevel2Listener;

    public PaintMosaicListView(Context context) {
        this(context, null);
    }

    public PaintMosaicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        inflate(context, R.layout.paint_mosaic_list_view, this);
        new PaintMosaicListView_ViewBinding(this, this);
        drawableIds.add(0);
        sizeBar.setListener(new PaintMosaicSizeListener(this));
        for (int i = 0; i < drawableIds.size(); i++) {
            ImageView swatch = new ImageView(context);
            swatch.setImageResource(R.drawable.edit_ikon_mosaic);
            mosaicTabs.addTab(mosaicTabs.newTab().setCustomView(swatch).setTag(i), false);
        }
        mosaicTabs.addOnTabSelectedListener(new PaintMosaicTabListener(this));
    }

    public void setGraffitiView(GraffitiView graffitiView) {
        this.graffitiView = graffitiView;
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        this.editViewLevel2Listener = listener;
    }

    /**
     * The picture to paint on: the first style's mosaic is made from it.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int w = Math.max(1, bitmap.getWidth() / MOSAIC_BLOCK);
        int h = Math.max(1, bitmap.getHeight() / MOSAIC_BLOCK);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        defaultColor = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    /**
     * Back to the first style, the middle size and the hand pen.
     */
    public void reset() {
        sizeBar.showDefaultSelection();
        if (graffitiView != null) {
            graffitiView.setPaintSize(3 * 15);
            graffitiView.setColor(defaultColor);
        }
        TabLayout.Tab first = mosaicTabs.getTabAt(0);
        if (first != null) {
            first.select();
        }
        handPaint();
        setEditState(false);
    }

    public void setEnableState(boolean enable) {
        handBtn.setEnabled(enable);
        eraserBtn.setEnabled(enable);
    }

    /**
     * Undo and redo are offered once something is painted.
     */
    public void setEditState(boolean edited) {
        boolean undo = graffitiView != null && graffitiView.canUndo();
        boolean redo = graffitiView != null && graffitiView.canRedo();
        backBtn.setEnabled(undo);
        backBtn.setAlpha(undo ? 1f : 0.4f);
        forwardBtn.setEnabled(redo);
        forwardBtn.setAlpha(redo ? 1f : 0.4f);
    }

    void backPaint() {
        if (graffitiView != null) {
            graffitiView.undo();
            setEditState(graffitiView.isEdited());
        }
    }

    void forwardPaint() {
        if (graffitiView != null) {
            graffitiView.redo();
            setEditState(graffitiView.isEdited());
        }
    }

    void handPaint() {
        if (graffitiView == null) {
            return;
        }
        graffitiView.setPen(GraffitiView.Pen.HAND);
        handBtn.setSelected(true);
        handBtn.setImageDrawable(DrawableUtils.getTintedDrawable(MainApplication.getAppContext(),
                R.drawable.paint_hand, getResources().getColor(R.color.colorPrimary)));
        eraserBtn.setSelected(false);
        eraserBtn.setImageResource(R.drawable.paint_eraser);
    }

    void eraserPaint() {
        if (graffitiView == null) {
            return;
        }
        graffitiView.setPen(GraffitiView.Pen.ERASER);
        eraserBtn.setSelected(true);
        eraserBtn.setImageDrawable(DrawableUtils.getTintedDrawable(MainApplication.getAppContext(),
                R.drawable.paint_eraser, getResources().getColor(R.color.colorPrimary)));
        handBtn.setSelected(false);
        handBtn.setImageResource(R.drawable.paint_hand);
    }

    void closePaint() {
        if (editViewLevel2Listener != null) {
            editViewLevel2Listener.onConfirm();
        }
    }

    void savePaint() {
        if (editViewLevel2Listener != null) {
            editViewLevel2Listener.onApply();
        }
    }
}
