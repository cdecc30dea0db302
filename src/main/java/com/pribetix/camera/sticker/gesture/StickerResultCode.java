/*
 * Outcomes passed to the view's showResult. ErrorCodeMapper produces every value except
 * USAGE_LIMIT_REACHED.
 */
package com.pribetix.camera.sticker.gesture;

public enum StickerResultCode {

  NO_NETWORK, REQUEST_ERROR, NONE_DATA, USAGE_LIMIT_REACHED, SUCCESS
}
