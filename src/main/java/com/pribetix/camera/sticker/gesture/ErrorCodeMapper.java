/*
 * Translates a store ResponseCode into the sticker layer's StickerResultCode, so that every load
 * handler reports failures through one shared enum.
 */
package com.pribetix.camera.sticker.gesture;

import com.fennomex.camera.lite.store.response.ResponseCode;

public final class ErrorCodeMapper {
  public static final StickerResultCode toResultCode(ResponseCode errorCode) {
    StickerResultCode result;
    // Switching on a null code throws NullPointerException. Any code not listed below falls to the
    // default and maps to SUCCESS.
    switch (errorCode) {
        case CODE_NO_NETWORK:
            result = StickerResultCode.NO_NETWORK;
            break;
        // Five different failures all become REQUEST_ERROR, so the view cannot tell them apart.
        case CODE_UN_KNOW:
        case CODE_RESPONSE_SERVICE_ERROR:
        case CODE_PAGE_SIZE_ERROR:
        case CODE_RESPONSE_NOT_OK:
        case CODE_REQUEST_ERROR:
            result = StickerResultCode.REQUEST_ERROR;
            break;
        case CODE_DATA_NULL:
            result = StickerResultCode.NONE_DATA;
            break;
        default:
            result = StickerResultCode.SUCCESS;
            break;
    }

    return result;
  }
}
