/*
 * Builds StickerItem objects placed inside a StickerView2. The constructor reads the screen width
 * from display metrics. createItem mirrors or centres the requested point according to a mode,
 * then wraps the bitmap in a new item at that point.
 */
package com.fennomex.camera.lite.blend.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class StickerFactory {
  private Context context;
  private int screenWidth;
  private int screenHeight;

  public StickerFactory(Context context) {
    this.context = this.context;
    if (screenWidth == 0) {
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      screenWidth = dm.widthPixels;
      screenHeight = screenWidth;
    }
  }

  public StickerItem createItem(Bitmap bitmap, StickerView2 stickerView, int mode, int x, int y) {
    int w = stickerView.getWidth();
    int h = stickerView.getHeight();
    StickerItem stickerItem;
    // Mode 2 mirrors x, 3 mirrors y, 4 mirrors both and 5 centres; any other mode, such as 1,
    // keeps x and y. E.g. on a 1000px-wide view, mode 2 turns x = 300 into 700.
    switch (mode) {
      case 2:
        x = w - x;
        break;
      case 3:
        y = h - y;
        break;
      case 4:
        x = w - x;
        y = h - y;
        break;
      case 5:
        x = w / 2;
        y = h / 2;
        break;
    }
    stickerItem = new StickerItem(bitmap, x, y);
    // onPositionChanged ignores the point it is given and only recomputes the bounds for the
    // starting scale.
    stickerItem.onPositionChanged(new Point(20, 20));
    return stickerItem;
  }
}
