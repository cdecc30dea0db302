package com.pribetix.camera.view.menu.entry;

import com.pribetix.camera.view.menu.item.MenuStateHost;

/**
 * A camera menu entry that can push its current selection to the camera's state host.
 */
public interface MenuEntry {

    /**
     * Entries with nothing to push (the default) leave the host alone.
     */
    default void applyState(MenuStateHost host) {
    }
}
