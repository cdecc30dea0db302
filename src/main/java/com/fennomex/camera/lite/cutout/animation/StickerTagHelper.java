/*
 * Places a highlighted, two-line text tag on a sticker layout's tag view. Each method first makes
 * the view visible and sets it to dismiss on touch. The anchor point is the centre of a given
 * view's size, the centre of the layout's own size, or a fixed offset of 20 dp by 40 dp. The tag
 * is added at that point with setLeft(true).
 */
package com.fennomex.camera.lite.cutout.animation;

import android.util.TypedValue;
import android.view.View;

import com.fennomex.camera.lite.edit.tag.TagData;
import com.fennomex.camera.lite.edit.tag.TagView;
import com.fennomex.camera.lite.sticker.StickerLayout;

public class StickerTagHelper {
  public static void addTagAtView(StickerLayout layout, View parent, String text) {
    TagView tagView = layout.getTagView();
    tagView.setVisibility(View.VISIBLE);
    tagView.setOnTouchDismiss(true);
    float x = 0;
    float y = 0;
    int centerX;
    int centerY;
    int left = parent.getLeft();
    int right = parent.getRight();
    int top = parent.getTop();
    int bottom = parent.getBottom();

    // Only the width and height matter, because the left and top offsets cancel. For example, left
    // 100, right 500, top 50 and bottom 850 give (200, 400), the same point as for an 400 by 800
    // view at the origin.
    centerX = (right - left) / 2;
    centerY = (bottom - top) / 2;

    x += centerX;
    y += centerY;

    TagData data = new TagData();
    data.setText(text);
    data.setLines(2);
    data.setX(x);
    data.setY(y);
    data.setLeft(true);
    data.setHighlighted(true);
    tagView.addTag(data);
  }


  public static void addTagAtLayoutCenter(StickerLayout layout, String text) {

    TagView tagView = layout.getTagView();
    tagView.setVisibility(View.VISIBLE);
    tagView.setOnTouchDismiss(true);
    float x = 0;
    float y = 0;
    int centerX;
    int centerY;
    int left = layout.getLeft();
    int right = layout.getRight();
    int top = layout.getTop();
    int bottom = layout.getBottom();

    // Same centre arithmetic as addTagAtView, but using the layout's own bounds; a layout 1080 by
    // 1920 gives (540, 960).
    centerX = (right - left) / 2;
    centerY = (bottom - top) / 2;

    x += centerX;
    y += centerY;

    TagData data = new TagData();
    data.setText(text);
    data.setLines(2);
    data.setX(x);
    data.setY(y);
    data.setLeft(true);
    data.setHighlighted(true);
    tagView.addTag(data);
  }


  public static void addTagAtTopLeft(StickerLayout layout, String text) {
    TagView tagView = layout.getTagView();
    tagView.setVisibility(View.VISIBLE);
    tagView.setOnTouchDismiss(true);
    // 20 dp converted to pixels at the display density; at density 3 this is 60, giving x 60 and y
    // 120.
    int dp20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, layout.getContext().getResources().getDisplayMetrics());

    TagData data = new TagData();
    data.setText(text);
    data.setLines(2);
    data.setX(dp20);
    data.setY(2 * dp20);
    data.setLeft(true);
    data.setHighlighted(true);
    tagView.addTag(data);
  }

}
