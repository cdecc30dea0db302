/*
 * Defines the HDR menu item with two choices. It starts from the saved HDR mode and keeps the
 * static HdrSettings.hdrEnabled flag matched to the selected index, both at construction and on
 * every applyState.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.utils.CameraPreferences;

import camera.core.control.hdr.HdrSettings;

import java.util.ArrayList;

public class HdrMenuItem extends AbstractMenuItem{
    public HdrMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        MenuItem2 item = new MenuItem2();
        item.setTitle("hdr");
        item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.close));
        item.setIndex(0);
        item.setSelectedIconRes(R.drawable.camera_menu_hdr_0_b);
        item.setIconRes(R.drawable.camera_menu_hdr_0_w);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("hdr");
        item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.open));
        item.setIndex(1);
        item.setSelectedIconRes(R.drawable.camera_menu_hdr_1_b);
        item.setIconRes(R.drawable.camera_menu_hdr_1_w);
        items.add(item);
        // Only a saved mode of 1 selects index 1. Other values leave the base class's index in
        // place.
        if(CameraPreferences.getInstance().getHdrMode()==1){
            selectedIndex = 1;
        }
        // Index 1 turns the shared static flag on, and any other index turns it off, so the flag
        // is correct before any state is applied.
        if (selectedIndex == 1){
            HdrSettings.hdrEnabled = true;
        }else {
            HdrSettings.hdrEnabled = false;
        }
    }

	@Override
	public void applyState(MenuStateHost host) {
		if (host != null) {
			// The host is told the raw index; a null host only skips this call, not the flag
			// update below.
			host.canDeselect(selectedIndex);
		}
		// The flag is set again on every applyState so the static value follows the latest
		// selection.
		if (selectedIndex == 1){
			HdrSettings.hdrEnabled = true;
		}else {
			HdrSettings.hdrEnabled = false;
		}
	}
}
