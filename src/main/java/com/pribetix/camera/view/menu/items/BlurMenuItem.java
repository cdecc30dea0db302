/*
 * Defines a blur menu item with three choices, indexed 0 to 2. Each choice uses the same drawable
 * for its selected and unselected icon, and the item pushes no state when asked to apply it.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;

public class BlurMenuItem extends AbstractMenuItem {
    public BlurMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        // Every entry shares the title "blur" and is told apart by its index and description. The
        // base class's selectedIndex picks among them.
        MenuItem2 item = new MenuItem2();
        item.setTitle("blur");
        item.setDescription("模糊");
        item.setIndex(0);
        item.setSelectedIconRes(R.drawable.camera_menu_blur_0);
        item.setIconRes(R.drawable.camera_menu_blur_0);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("blur");
        item.setDescription("圆形");
        item.setIndex(1);
        item.setSelectedIconRes(R.drawable.camera_menu_blur_1);
        item.setIconRes(R.drawable.camera_menu_blur_1);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("blur");
        item.setDescription("矩形");
        item.setIndex(2);
        item.setSelectedIconRes(R.drawable.camera_menu_blur_2);
        item.setIconRes(R.drawable.camera_menu_blur_2);
        items.add(item);

    }

    /**
     * Left empty, so a blur choice reaches no MenuStateHost through this method.
     */
    @Override
    public void applyState(MenuStateHost host) {
    }
}
