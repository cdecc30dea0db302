/*
 * Marker type with no members; StickerManager.Builder accepts and stores one.
 */
package com.pribetix.camera.sticker;

public interface StickerConfig {
}
