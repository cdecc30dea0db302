/*
 * Callback interface for sticker events. Each event reports the StickerTouchListener it came from,
 * and placing or removing also carries the BitmapEntity involved.
 */
package com.pribetix.camera.sticker.gesture;

import com.pribetix.coregraphics.render.BitmapEntity;

public interface StickerListener {
  void onStickerPlaced(StickerTouchListener touchListener, BitmapEntity entity);

  void onStickerRemoved(StickerTouchListener touchListener, BitmapEntity entity);

  void onTopicSelected(StickerTouchListener touchListener);
}
