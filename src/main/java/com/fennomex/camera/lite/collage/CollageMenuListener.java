/*
 * Actions a collage editor exposes to its menus. Of these, CollageMenuPopup invokes onReplace,
 * onFlip and onMirror with its anchor position, and onFilter with its anchor view.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

/**
 * Collage Edit Menu Listener
 */
public interface CollageMenuListener {

    void onConfirm();

    void onCancel();

    void onFilter(final View anchorView);

    void onFlip(final int from);

    void onMirror(final int from);

    void onSelect(final int j);

    void onReplace(final int from);

    void onRemove(final int j);

    void onClear();

    void onExit();

    void onReset();

    void onRotate();

    void onSave();

    boolean canUndo();

    boolean canMirror();

    boolean canFlip();

    boolean canRotate();

    void close();


}
