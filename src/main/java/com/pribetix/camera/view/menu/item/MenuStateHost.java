/*
 * Callbacks that decide whether an item index may be selected or deselected, and that report menu
 * state.
 */
package com.pribetix.camera.view.menu.item;

public interface MenuStateHost {

    boolean canSelect(int itemIndex);
    boolean canDeselect(int itemIndex);
    void onItemSelected(int itemIndex);
    boolean isMenuVisible();
    boolean isMenuEnabled();
}
