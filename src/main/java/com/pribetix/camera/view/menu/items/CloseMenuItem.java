/*
 * Defines the close menu item: a single entry with separate selected and unselected icons. When
 * applying state, it only queries the host.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;

public class CloseMenuItem extends AbstractMenuItem {

    public CloseMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        // A single entry means the item has no choices to cycle through.
        MenuItem2 item = new MenuItem2();
        item.setSelectedIconRes(R.drawable.camera_menu_close_b);
        item.setIconRes(R.drawable.camera_menu_close_w);
        items.add(item);

    }

	@Override
	public void applyState(MenuStateHost host) {
		// A null host is skipped, so applyState can run before a host exists.
		if (host != null) {
			host.isMenuVisible();
		}
	}
}
