/*
 * A CounterHolder that also carries the StickerText for one sticker cell.
 */
package com.fennomex.camera.lite.model.sticker;

import com.fennomex.camera.lite.model.CounterHolder;

public class StickerItem extends CounterHolder {

    public StickerText textInfo;
}
