/*
 * Defines a grid menu item with two entries that differ only in their index. It pushes no state
 * when asked to apply it.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;

public class GridMenuItem extends AbstractMenuItem {
    public GridMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        // Both entries share the same title, description and one drawable for both states, so only
        // the index tells them apart.
        MenuItem2 item = new MenuItem2();
        item.setTitle("gird");
        item.setDescription("参考线");
        item.setIndex(0);
        item.setSelectedIconRes(R.drawable.camera_menu_gird);
        item.setIconRes(R.drawable.camera_menu_gird);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("gird");
        item.setDescription("参考线");
        item.setIndex(1);
        item.setSelectedIconRes(R.drawable.camera_menu_gird);
        item.setIconRes(R.drawable.camera_menu_gird);
        items.add(item);

    }

	/**
	 * Empty, so changing the grid choice reaches no host through this method.
	 */
	@Override
	public void applyState(MenuStateHost host) {
	}
}
