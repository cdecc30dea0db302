package com.fennomex.camera.lite.store.sticker;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.store.db.CustomSticker;
import com.fennomex.camera.lite.store.db.StoreDbHelper;

import java.util.List;

/**
 * The stickers the user made (custom_sticker rows of the store database).
 */
public final class StickerRepository {
    private StickerRepository() {
    }

    public static List<CustomSticker> getStickers() {
        return StoreDbHelper.session(ContextProvider.getContext()).getCustomStickerDao().loadAll();
    }

    public static void addSticker(CustomSticker sticker) {
        StoreDbHelper.session(ContextProvider.getContext()).getCustomStickerDao().insert(sticker);
    }
}
