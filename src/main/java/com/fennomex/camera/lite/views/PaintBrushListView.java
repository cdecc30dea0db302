package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.utils.DrawableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controls of the brush panel: a row of colours (a tab each), the hand and eraser pens, undo and
 * redo, and close and save.
 */
public class PaintBrushListView extends LinearLayout {

    private static final Integer[] BRUSH_COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00,
            0xFF4CD964, 0xFF5AC8FA, 0xFF007AFF, 0xFF5856D6, 0xFFFF2D55
    };

    GraffitiView graffitiView;
    List<Integer> colors = new ArrayList<>(Arrays.asList(BRUSH_COLORS));

    TabLayout colorTabs;
    ImageView handBtn;
    ImageView eraserBtn;
    ImageView backBtn;
    ImageView forwardBtn;
    View closeBtn;
    View saveBtn;

    private PanelCallbacks editViewLevel2Listener;

    public PaintBrushListView(Context context) {
        this(context, null);
    }

    public PaintBrushListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private ImageView newButton(Context context, int id, int icon) {
        ImageView view = new ImageView(context);
        view.setId(id);
        if (icon != 0) {
            view.setImageResource(icon);
        }
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private void initView(Context context) {
        colorTabs = new TabLayout(context);
        colorTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(colorTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout tools = new LinearLayout(context);
        tools.setOrientation(HORIZONTAL);
        tools.setGravity(Gravity.CENTER_VERTICAL);
        closeBtn = newButton(context, R.id.edit_individual_close, R.drawable.camera_menu_close_w);
        handBtn = newButton(context, R.id.paint_hand, R.drawable.paint_hand);
        eraserBtn = newButton(context, R.id.paint_eraser, R.drawable.paint_eraser);
        backBtn = newButton(context, R.id.paint_back, R.drawable.placeholder_btn_undo);
        forwardBtn = newButton(context, R.id.paint_forward, R.drawable.placeholder_btn_redo);
        TextView save = new TextView(context);
        save.setId(R.id.edit_individual_save);
        save.setText(android.R.string.ok);
        save.setTextColor(Color.WHITE);
        saveBtn = save;
        LayoutParams weight = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        tools.addView(closeBtn, new LayoutParams(weight));
        tools.addView(handBtn, new LayoutParams(weight));
        tools.addView(eraserBtn, new LayoutParams(weight));
        tools.addView(backBtn, new LayoutParams(weight));
        tools.addView(forwardBtn, new LayoutParams(weight));
        tools.addView(saveBtn, new LayoutParams(weight));
        addView(tools, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        new PaintBrushListView_ViewBinding(this, this);
        setUndoEnabled(false);
        setRedoEnabled(false);
    }

    public void setGraffitiView(GraffitiView graffitiView) {
        this.graffitiView = graffitiView;
    }

    public void setEditViewLevel2Listener(PanelCallbacks listener) {
        this.editViewLevel2Listener = listener;
    }

    /**
     * Rebuilds the colour tabs, one round swatch per colour with its index as tag.
     */
    public void refreshBrushes() {
        colorTabs.clearOnTabSelectedListeners();
        colorTabs.removeAllTabs();
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.size(); i++) {
            View swatch = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colors.get(i));
            circle.setSize(size, size);
            swatch.setBackground(circle);
            swatch.setMinimumWidth(size);
            swatch.setMinimumHeight(size);
            colorTabs.addTab(colorTabs.newTab().setCustomView(swatch).setTag(i), false);
        }
        colorTabs.addOnTabSelectedListener(new PaintBrushTabListener(this));
    }

    /**
     * Back to the hand pen with the first colour.
     */
    public void resetTools() {
        TabLayout.Tab first = colorTabs.getTabAt(0);
        if (first != null) {
            first.select();
        }
        if (graffitiView != null) {
            graffitiView.setPen(GraffitiView.Pen.HAND);
            graffitiView.setColor(colors.get(0));
        }
        handBtn.setSelected(true);
        handBtn.setImageDrawable(DrawableUtils.getTintedDrawable(MainApplication.getAppContext(),
                R.drawable.paint_hand, getResources().getColor(R.color.colorPrimary)));
        eraserBtn.setSelected(false);
        eraserBtn.setImageResource(R.drawable.paint_eraser);
        setUndoEnabled(false);
        setRedoEnabled(false);
    }

    public void setUndoEnabled(boolean enabled) {
        backBtn.setEnabled(enabled);
        backBtn.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setRedoEnabled(boolean enabled) {
        forwardBtn.setEnabled(enabled);
        forwardBtn.setAlpha(enabled ? 1f : 0.4f);
    }

    void backPaint() {
        if (graffitiView != null) {
            graffitiView.undo();
        }
    }

    void forwardPaint() {
        if (graffitiView != null) {
            graffitiView.redo();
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
