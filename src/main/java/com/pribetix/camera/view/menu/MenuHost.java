package com.pribetix.camera.view.menu;

import com.pribetix.camera.view.menu.item.AbstractMenuItem;

/**
 * The view that shows the camera menu: the menu items report their clicks and state changes to it
 * and the menu manager asks it to redraw.
 */
public interface MenuHost {

    void refresh();

    void onStateChanged(AbstractMenuItem item);

    void onSelectedIndexChanged(AbstractMenuItem item);

    void onClickHandled();
}
