/*
 * Keeps PaintBrushListView's tools in step with its color tabs. Choosing or re-choosing a tab
 * switches the graffiti view to the hand pen, sets the tab's color, un-highlights the eraser and
 * highlights the hand button.
 */
package com.fennomex.camera.lite.views;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.utils.DrawableUtils;

class PaintBrushTabListener implements TabLayout.OnTabSelectedListener {
  final PaintBrushListView paintBrushListView;

  PaintBrushTabListener(PaintBrushListView aBrushListView) {
    paintBrushListView = aBrushListView;
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // The tab's tag must be a non-null Integer that indexes colors; for example, tag 2 paints with
    // colors.get(2).
    int index = (int) tab.getTag();
    paintBrushListView.graffitiView.setPen(GraffitiView.Pen.HAND);
    // The eraser is deselected and given its plain icon, so only the hand button looks active.
    paintBrushListView.eraserBtn.setSelected(false);
    paintBrushListView.eraserBtn.setImageResource(R.drawable.paint_eraser);
    paintBrushListView.graffitiView.setColor(paintBrushListView.colors.get(index));
    paintBrushListView.handBtn.setSelected(true);
    // The hand icon is tinted with colorPrimary to mark it as the current tool.
    paintBrushListView.handBtn.setImageDrawable(DrawableUtils.getTintedDrawable(
        MainApplication.getAppContext(), R.drawable.paint_hand,
        paintBrushListView.getResources().getColor(R.color.colorPrimary)));
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
  }

  /**
   * Re-tapping the current tab still restores the hand pen and its color, for example after the
   * eraser was picked while that tab stayed selected; it needs a non-null custom view.
   */
  @Override public void onTabReselected(TabLayout.Tab tab) {
    // Same reset as the method above, run after the tab's view is marked selected.
    tab.getCustomView().setSelected(true);

    int index = (int) tab.getTag();
    paintBrushListView.graffitiView.setPen(GraffitiView.Pen.HAND);
    paintBrushListView.eraserBtn.setSelected(false);
    paintBrushListView.eraserBtn.setImageResource(R.drawable.paint_eraser);
    paintBrushListView.graffitiView.setColor(paintBrushListView.colors.get(index));
    paintBrushListView.handBtn.setSelected(true);
    paintBrushListView.handBtn.setImageDrawable(DrawableUtils.getTintedDrawable(
        MainApplication.getAppContext(), R.drawable.paint_hand,
        paintBrushListView.getResources().getColor(R.color.colorPrimary)));
  }
}
