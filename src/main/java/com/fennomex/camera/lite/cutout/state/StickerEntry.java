/*
 * Pairs a bitmap sticker with its menu view; createAllStep reads the view's data to find the
 * sticker's menu.
 */
package com.fennomex.camera.lite.cutout.state;

import com.fennomex.camera.lite.cutout.ui.OperationMenu;
import com.fennomex.camera.lite.sticker.BitmapSticker;

public class StickerEntry {
    public BitmapSticker sticker;
    public OperationMenu view;
}
