/*
 * Keeps PaintMosaicListView's tools in step with its mosaic tabs. Choosing or re-choosing a tab
 * clears the eraser, switches the graffiti view to the hand pen and highlights the hand button. It
 * also sets the paint color: tab 0 gets defaultColor, and every other tab gets the color
 * DrawableColorUtils extracts from that tab's drawable. The tab tag is the shared index into
 * drawableIds.
 */
package com.fennomex.camera.lite.views;

import android.os.Build;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.DrawableColorUtils;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.graffiti.GraffitiView;
import com.fennomex.camera.lite.utils.DrawableUtils;

class PaintMosaicTabListener implements TabLayout.OnTabSelectedListener {

  final PaintMosaicListView view;

  PaintMosaicTabListener(PaintMosaicListView mosaicListView) {
    view = mosaicListView;
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    // The tag must be a non-null Integer; for example, tag 3 reads the color from
    // drawableIds.get(3).
    int index = (int) tab.getTag();
    view.eraserBtn.setSelected(false);
    view.eraserBtn.setImageResource(R.drawable.paint_eraser);
    view.graffitiView.setPen(GraffitiView.Pen.HAND);
    // The first tab uses the default color, the others the color of their mosaic drawable.
    if (index == 0) {
      view.graffitiView.setColor(view.defaultColor);
    } else {
      int color;
      // Context.getDrawable exists only from API 21, so older devices load the same drawable
      // through Resources.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        color = DrawableColorUtils.getColor(view.context.getDrawable(view.drawableIds.get(index)));
      } else {
        color = DrawableColorUtils.getColor(view.context.getResources().getDrawable(view.drawableIds.get(index)));
      }
      // For tabs after the first, the drawable's extracted color becomes the paint color;
      // drawableIds entry 0 is never read here.
      view.graffitiView.setColor(color);
    }
    view.handBtn.setSelected(true);
    // The hand icon is tinted with colorPrimary to show it is the active tool, while the eraser
    // keeps its plain icon.
    view.handBtn.setImageDrawable(DrawableUtils.getTintedDrawable(MainApplication.getAppContext(),
        R.drawable.paint_hand, view.getResources().getColor(R.color.colorPrimary)));
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
  }

  /**
   * Re-tapping the selected tab restores the hand pen and its color, for example after the eraser
   * was chosen; the tab must have a custom view.
   */
  @Override public void onTabReselected(TabLayout.Tab tab) {
    // Same steps as the method above, run after the tab's view is marked selected.
    tab.getCustomView().setSelected(true);

    int index = (int) tab.getTag();
    view.eraserBtn.setSelected(false);
    view.eraserBtn.setImageResource(R.drawable.paint_eraser);
    view.graffitiView.setPen(GraffitiView.Pen.HAND);
    if (index == 0) {
      view.graffitiView.setColor(view.defaultColor);
    } else {
      int color;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        color = DrawableColorUtils.getColor(view.context.getDrawable(view.drawableIds.get(index)));
      } else {
        color = DrawableColorUtils.getColor(view.context.getResources().getDrawable(view.drawableIds.get(index)));
      }
      view.graffitiView.setColor(color);
    }
    view.handBtn.setSelected(true);
    view.handBtn.setImageDrawable(DrawableUtils.getTintedDrawable(MainApplication.getAppContext(),
        R.drawable.paint_hand, view.getResources().getColor(R.color.colorPrimary)));
  }
}
