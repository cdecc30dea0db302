/*
 * Adds no members, so it relies entirely on what StickerConfig provides.
 */
package com.fennomex.camera.lite.init;

import com.pribetix.camera.sticker.StickerConfig;

public final class StickerCallback implements StickerConfig {
    StickerCallback() {
    }
}
