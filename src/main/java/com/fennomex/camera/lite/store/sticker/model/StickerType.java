/*
 * Lists the kinds of sticker that the stickerType field of a StickerInfo can hold.
 */
package com.fennomex.camera.lite.store.sticker.model;

public enum StickerType {
    NORMAL,
    MUSCLE,
    TEXT,
    CUTOUT_FOREGROUND;

    StickerType() {
    }
}
