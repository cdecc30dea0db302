/*
 * Defines a vignette menu item with two entries that differ only in index and icon. It pushes no
 * state when asked to apply it.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;

public class VignetteMenuItem extends AbstractMenuItem{
    public VignetteMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        // Both entries share the title and description; each uses one drawable for both its
        // selected and unselected icon.
        MenuItem2 item = new MenuItem2();
        item.setTitle("vignette");
        item.setDescription("暗角");
        item.setIndex(0);
        item.setSelectedIconRes(R.drawable.camera_menu_vignette_0);
        item.setIconRes(R.drawable.camera_menu_vignette_0);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("vignette");
        item.setDescription("暗角");
        item.setIndex(1);
        item.setSelectedIconRes(R.drawable.camera_menu_vignette_1);
        item.setIconRes(R.drawable.camera_menu_vignette_1);
        items.add(item);

    }

    /**
     * Left empty, so a vignette choice is not sent to any MenuStateHost from here.
     */
    @Override
    public void applyState(MenuStateHost host) {
    }
}
