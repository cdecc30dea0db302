/*
 * Records single edits in the cutout editor as before-and-after snapshots. Each factory first
 * copies history.currentMode as the old value. It then updates currentMode, or registers the new
 * sticker with the history, so the history reflects the edit. type tells which of the three
 * payloads is filled: 101 uses backgroundMode, 102 uses stickerMode and 103 uses allMode, and
 * toString depends on that pairing.
 */
package com.fennomex.camera.lite.cutout.state;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.ui.helper.CutoutHistory;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含当前编辑项的所有信息
 */
public class EditStep {
    /**
     * 101 背景，
     * 102 贴纸，
     * 其他 全部
     */
    public int type;
    /**
     * Pairs a copy of the current background with a freshly built one. These factories never
     * change the history themselves; EditStep's factories do that afterwards.
     */
    public static class BackgroundMode {
        public BackgroundBean oldBackground;
        public BackgroundBean newBackground;

        private BackgroundMode() {
        }

        public static BackgroundMode createFromFile(CutoutHistory history, String filePath, String sourceTag) {
            BackgroundMode bm = new BackgroundMode();
            // The copy keeps the recorded old value from changing when the set methods later
            // update currentMode in place.
            bm.oldBackground = history.currentMode.copy();
            bm.newBackground = BackgroundBean.createFromFile(filePath, sourceTag);
            return bm;
        }

        public static BackgroundMode createFromBitmap(CutoutHistory history, Bitmap bitmap, String sourceTag) {
            BackgroundMode bm = new BackgroundMode();
            bm.oldBackground = history.currentMode.copy();
            bm.newBackground = BackgroundBean.createFromBitmap(bitmap, sourceTag);
            return bm;
        }

        public static BackgroundMode createTransparent(CutoutHistory history) {
            BackgroundMode bm = new BackgroundMode();
            bm.oldBackground = history.currentMode.copy();
            bm.newBackground = BackgroundBean.createTransparent();
            return bm;
        }

        @Override
        public String toString() {
            return "(BackgroundMode:old=" + oldBackground + ";new=" + newBackground + ")";
        }
    }

    public static class StickerMode {
        /**
         * 0 更新原贴纸，
         * 1 增加新贴纸,
         * 2 移除原贴纸
         */
        public int type;
        public StickerItem newSticker;
        public StickerItem oldSticker;

        private StickerMode() {
        }

        /**
         * For type 0, the old sticker is a copy of the history entry for this menu, and the new
         * one is built from the given sticker and bitmap. It returns null when the menu has no
         * entry or no new item can be built. Types 1 and 2 build only newSticker and ignore the
         * bitmap argument, so oldSticker stays null. Any other type returns a mode with both
         * stickers null.
         */
        public static StickerMode createStickerMode(CutoutHistory history, Sticker sticker, Bitmap bitmap, MenuBean menu, int type) {
            StickerMode mode = new StickerMode();
            mode.type = type;

            if(type == 0) {
                StickerItem item = history.getMode(menu);
                if(item == null) {
                    return null;
                }
                mode.oldSticker = item.copy();
                mode.newSticker = StickerItem.createFromSticker(sticker, bitmap, menu);
                if(mode.newSticker == null) {
                    return null;
                }
            } else if(type == 1) {
                mode.newSticker = StickerItem.createFromSticker(sticker, null, menu);
                if(mode.newSticker == null) {
                    return null;
                }
            } else if(type == 2) {
                mode.newSticker = StickerItem.createFromSticker(sticker, null, menu);
                if(mode.newSticker == null) {
                    return null;
                }
            }
            return mode;
        }

        @Override
        public String toString() {
            return "StickerMode=(old:" + oldSticker + ";new:" + newSticker + ")";
        }
    }

    public static class AllMode {
        public BackgroundBean oldBackground;
        public BackgroundBean newBackground;
        public List<StickerMode> stickers;

        @Override
        public String toString() {
            return "(AllMode: old=" + oldBackground + ";new=" + newBackground + ";sticker=" + stickers + ")";
        }
    }

    public BackgroundMode backgroundMode;
    public StickerMode stickerMode;
    public AllMode allMode;

    /**
     * Builds one step that replaces the background and snapshots every sticker at once.
     * isExactParent picks the new background: the given bitmap under tag, or transparent
     * otherwise.
     */
    public static EditStep createAllStep(CutoutHistory history, boolean isExactParent, Bitmap bitmap, String tag, List<StickerEntry> stickers) {
        EditStep step = new EditStep();
        step.type = 103;

        AllMode allMode = new AllMode();
        allMode.oldBackground = history.currentMode.copy();
        if(allMode.oldBackground == null) {
            return null;
        }

        if(isExactParent) {
            allMode.newBackground = BackgroundBean.createFromBitmap(bitmap, tag);
        } else {
            allMode.newBackground = BackgroundBean.createTransparent();
        }
        if(allMode.newBackground == null) {
            return null;
        }

        List<StickerMode> list = new ArrayList<>();
        // Entries without a view are skipped. Stickers that createStickerMode rejects, such as
        // those with no history entry or no bitmap, are dropped without notice, so the list can be
        // shorter than stickers.
        for(StickerEntry entry : stickers) {
            BasePanel view = entry.view;
            if(view == null) {
                continue;
            }
            MenuBean menu = view.getData();
            StickerMode stickerMode = StickerMode.createStickerMode(history, entry.sticker, null, menu, 0);
            if(stickerMode != null) {
                list.add(stickerMode);
            }
        }
        // Registration waits until every mode is built, so each createStickerMode call above reads
        // the history as it stood before this step.
        for(StickerMode sticker : list) {
            history.registerMode(sticker.newSticker);
        }
        allMode.stickers = list;

        // currentMode changes only after oldBackground has been copied. In the bitmap case,
        // setFromBitmap caches the bitmap a second time for currentMode.
        if(isExactParent) {
            history.currentMode.setFromBitmap(bitmap, tag);
        } else {
            history.currentMode.setTransparent();
        }

        step.allMode = allMode;
        return step;
    }

    private EditStep() {
    }

    public static EditStep createBackgroundFromFile(CutoutHistory history, String filePath, String tag) {
        EditStep step = new EditStep();
        step.type = 101;
        step.backgroundMode = BackgroundMode.createFromFile(history, filePath, tag);
        history.currentMode.setFromFile(filePath, tag);
        return step;
    }

    /**
     * A null bitmap returns null before the history is touched. createBackgroundFromFile, by
     * contrast, accepts any path.
     */
    public static EditStep createBackgroundFromBitmap(CutoutHistory history, Bitmap bitmap, String tag) {
        if(bitmap == null) {
            return null;
        }
        EditStep step = new EditStep();
        step.type = 101;
        step.backgroundMode = BackgroundMode.createFromBitmap(history, bitmap, tag);
        history.currentMode.setFromBitmap(bitmap, tag);
        return step;
    }

    /**
     * It returns null without touching the history when an argument is missing or no sticker mode
     * can be built. Otherwise it registers newSticker before returning the step.
     */
    public static EditStep createStickerStep(CutoutHistory history, Sticker sticker, Bitmap bitmap, MenuBean menu, int type) {
        if(sticker == null || menu == null) {
            return null;
        }
        StickerMode mode = StickerMode.createStickerMode(history, sticker, bitmap, menu, type);
        if(mode == null || mode.newSticker == null) {
            return null;
        }
        history.registerMode(mode.newSticker);

        EditStep step = new EditStep();
        step.type = 102;
        step.stickerMode = mode;
        return step;
    }

    public static EditStep createClearedBackgroundStep(CutoutHistory history) {
        EditStep step = new EditStep();
        step.type = 101;
        step.backgroundMode = BackgroundMode.createTransparent(history);
        history.currentMode.setTransparent();
        return step;
    }

    /**
     * This relies on type matching the filled payload. Any type other than 101 or 102 prints
     * allMode.
     */
    @Override
    public String toString() {
        if(type == 101) {
            return "bg=[" + backgroundMode.toString() + "]";
        } else if(type == 102) {
            return "sticker=[" + stickerMode.toString() + "]";
        }
        return allMode.toString();
    }
}
