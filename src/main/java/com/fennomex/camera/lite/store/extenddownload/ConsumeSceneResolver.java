/*
 * Maps a sticker to the integer code used to pick its credit consume scene, through one shared
 * INSTANCE.
 */
package com.fennomex.camera.lite.store.extenddownload;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumeSceneResolver {
    public static final ConsumeSceneResolver INSTANCE = new ConsumeSceneResolver();

    private ConsumeSceneResolver() {
    }

    /**
     * Returns the sticker's own type unless its StickerType is TEXT (9007) or CUTOUT_FOREGROUND
     * (8020). For example, a TEXT sticker of type 3 yields 9007.
     */
    public final int resolveSceneId(StickerInfo stickerInfo) {
        Intrinsics.checkParameterIsNotNull(stickerInfo, "materialBean");
        int type = stickerInfo.getType();
        if (stickerInfo.getStickerType() == StickerType.TEXT) {
            type = 9007;
        } else if (stickerInfo.getStickerType() == StickerType.CUTOUT_FOREGROUND) {
            type = 8020;
        }
        return type;
    }
}
