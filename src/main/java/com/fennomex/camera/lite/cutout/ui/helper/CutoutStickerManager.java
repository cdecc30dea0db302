package com.fennomex.camera.lite.cutout.ui.helper;

import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.state.StickerEntry;
import com.fennomex.camera.lite.cutout.ui.OperationMenu;
import com.fennomex.camera.lite.cutout.ui.TabContainer;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The cut-out editor's layers: each sticker on the canvas paired with its entry in the edit tab.
 * Menu ids tell the kind of layer: 10000+ foreground (cut-out), 11000+ text, 12000+ sticker,
 * 13000+ status text.
 */
public class CutoutStickerManager {
    private final CutoutTabManager tabManager;
    private final List<StickerEntry> stickers = new ArrayList<>();
    private final int[] counters = new int[4];

    public CutoutStickerManager(CutoutTabManager tabManager) {
        this.tabManager = tabManager;
    }

    public List<StickerEntry> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public BitmapSticker findSticker(MenuBean menu) {
        if (menu == null) {
            return null;
        }
        for (StickerEntry entry : stickers) {
            if (entry.view != null && entry.view.getData() != null && entry.view.getData().menuId == menu.menuId) {
                return entry.sticker;
            }
        }
        return null;
    }

    public BitmapSticker getSticker(MenuBean menu) {
        return findSticker(menu);
    }

    public OperationMenu findItem(Sticker sticker) {
        for (StickerEntry entry : stickers) {
            if (entry.sticker == sticker) {
                return entry.view;
            }
        }
        return null;
    }

    public void removeItem(OperationMenu item) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).view == item) {
                stickers.remove(i);
            }
        }
    }

    /**
     * The next free menu id for a layer of the given style (StickerText.styleIndex: 1 cut-out,
     * 2 sticker, 3 status text, 4 text).
     */
    public int getInsertIndex(int styleIndex) {
        int slot;
        switch (styleIndex) {
            case 4:
                slot = 1;
                break;
            case 2:
                slot = 2;
                break;
            case 3:
                slot = 3;
                break;
            default:
                slot = 0;
                break;
        }
        int id = 10000 + slot * 1000 + counters[slot];
        counters[slot]++;
        return id;
    }

    /**
     * Lists the sticker as a new layer right after the given one (or after the selected layer)
     * and returns its entry.
     */
    public OperationMenu addSticker(TabContainer panels, BitmapSticker sticker, int menuId, OperationMenu after) {
        if (sticker == null) {
            return null;
        }
        MenuBean menu = new MenuBean(menuId);
        OperationMenu item = new OperationMenu(menu, tabManager);
        StickerEntry entry = new StickerEntry();
        entry.sticker = sticker;
        entry.view = item;
        stickers.add(entry);
        if (panels != null) {
            panels.addItem(item, after);
        }
        return item;
    }

    public void clear() {
        stickers.clear();
    }
}
