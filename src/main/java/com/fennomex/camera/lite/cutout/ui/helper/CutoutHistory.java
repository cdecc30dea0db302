/*
 * Bounded undo/redo history of EditStep records, plus a per-menu map of StickerItem values. cursor
 * marks the last applied step: undo returns the step at the cursor and steps back, and redo steps
 * forward and returns that step, so the caller applies or reverts it. push discards any redo tail,
 * appends the new step and trims the oldest past 32. Each step dropped that way has the cached
 * bitmaps it references removed from CutoutCacheManager. clear empties the lists and also wipes
 * the shared bitmap cache.
 */
package com.fennomex.camera.lite.cutout.ui.helper;

import com.fennomex.camera.lite.cutout.state.BackgroundBean;
import com.fennomex.camera.lite.cutout.state.EditStep;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.state.StickerItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CutoutHistory {
    private static int maxSize = 32;
    private final List<EditStep> steps = new LinkedList<>();
    /**
     * Index of the last applied step, ranging from -1 (nothing to undo) to steps.size() - 1
     * (nothing to redo).
     */
    private int cursor = -1;

    public CutoutHistory() {

    }

    public Map<Integer, StickerItem> modeMap = new HashMap<>();
    public BackgroundBean currentMode;

    public void registerMode(StickerItem mode) {
        // The value from mode.copy() is stored under the menu id, and a later registration for the
        // same id replaces it.
        modeMap.put(mode.menu.menuId, mode.copy());
    }

    public void clear() {
        // This wipes the whole bitmap cache and drops its singleton, including bitmaps no step
        // refers to.
        CutoutCacheManager.getInstance().clear();
        steps.clear();
        cursor = -1;

        modeMap.clear();
        currentMode = null;
    }


    public EditStep undo() {
        if (cursor < 0) {
            return null;
        }
        // The step stays in the list after undo so redo can return it again.
        EditStep step = steps.get(cursor);
        cursor--;

        return step;
    }

    public EditStep redo() {
        // Example: with 3 steps and cursor 1, redo moves cursor to 2 and returns step 2; a further
        // call returns null.
        if (cursor >= steps.size() - 1) {
            return null;
        }
        cursor++;
        EditStep step = steps.get(cursor);

        return step;
    }

    public boolean canUndo() {
        return cursor >= 0;
    }

    public boolean canRedo() {
        return cursor < steps.size() - 1;
    }

    public StickerItem getMode(MenuBean menu) {
        return modeMap.get(menu.menuId);
    }

    // drops any redo steps after the cursor; the oldest step is released once the limit is exceeded
    public void push(EditStep step) {
        if (step == null) {
            return;
        }
        cursor++;
        if (cursor > steps.size()) {
            steps.add(step);
        } else {
            // Indexes are removed from the end down to the new cursor, releasing every undone
            // step. Example: 5 steps, two undos leave cursor 2, push raises it to 3, removes 4 and
            // 3, and appends at index 3. With cursor equal to size, nothing is removed.
            for (int i = steps.size() - 1; i >= cursor; i--) {
                releaseStep(steps.remove(i));
            }

            steps.add(step);
        }

        // Example: the 33rd step makes size 33, so step 0 is removed and released, and cursor
        // drops from 32 to 31 to stay on the new step.
        if (steps.size() > maxSize) {
            EditStep removed = steps.remove(0);
            releaseStep(removed);

            cursor--;
        }
    }

    // frees the cached bitmaps referenced by a step that left the history
    private void releaseStep(EditStep step) {
        if (step == null) {
            return;
        }

        // 101 reads backgroundMode, 102 reads stickerMode, and 103 reads allMode with its
        // background pair and sticker list. Other types release nothing.
        switch (step.type) {

            case 101:
                if (step.backgroundMode != null) {
                    releaseBackground(step.backgroundMode.oldBackground);
                    releaseBackground(step.backgroundMode.newBackground);
                }
                break;

            case 102:
                releaseSticker(step.stickerMode);
                break;

            case 103:
                if (step.allMode != null) {
                    releaseBackground(step.allMode.oldBackground);
                    releaseBackground(step.allMode.newBackground);

                    List<EditStep.StickerMode> sticks = step.allMode.stickers;
                    if (sticks != null) {
                        for (EditStep.StickerMode stickerMode : sticks) {
                            releaseSticker(stickerMode);
                        }
                    }
                }

                break;

            default:
                break;
        }
    }

    private void releaseSticker(EditStep.StickerMode stickerMode) {
        if (stickerMode != null) {
            if (stickerMode.oldSticker != null) {
                // Both the old and the new image go, since the step can no longer be undone or
                // redone. removeBitmap skips null keys.
                String key = stickerMode.oldSticker.cacheKey;
                CutoutCacheManager.getInstance().removeBitmap(key);
            }

            if (stickerMode.newSticker != null) {
                String key = stickerMode.newSticker.cacheKey;
                CutoutCacheManager.getInstance().removeBitmap(key);
            }
        }
    }

    private void releaseBackground(BackgroundBean modeItem) {
        if (modeItem != null) {
            String key = modeItem.cacheKey;
            CutoutCacheManager.getInstance().removeBitmap(key);
        }
    }
}
