/*
 * Defines the crop menu item with three aspect choices. Their descriptions are read from string
 * resources through the application context, so that context must be ready when the item is built.
 * The saved crop setting picks the starting index, and applyState reports the choice to the host.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.CameraPreferences;

import java.util.ArrayList;

public class CropMenuItem extends AbstractMenuItem{
    public CropMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        MenuItem2 item = new MenuItem2();
        item.setTitle("");
        // Titles are empty strings; the resource string is the visible description.
        item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.crop_1_1));
        item.setIndex(0);
        item.setSelectedIconRes(R.drawable.camera_square_black);
        item.setIconRes(R.drawable.camera_square_white);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("");
        item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.crop_3_4));
        item.setIndex(1);
        item.setSelectedIconRes(R.drawable.camera_photo_black);
        item.setIconRes(R.drawable.camera_photo_white);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("");
        item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.full));
        item.setIndex(2);
        item.setSelectedIconRes(R.drawable.camera_full_black);
        item.setIconRes(R.drawable.camera_full_white);
        items.add(item);

        // Maps the saved crop type to an index: 1:1 to 0, 4:3 to 1 and 16:9 to 2. Any other value
        // leaves selectedIndex at whatever the base class holds.
        CropType cropType = CameraPreferences.getInstance().getCropSetting();
        if (CropType.CROP_TYPE_1_1.equals(cropType)) {
            selectedIndex = 0;
        } else if (CropType.CROP_TYPE_4_3.equals(cropType)) {
            selectedIndex = 1;
        } else if (CropType.CROP_TYPE_16_9.equals(cropType)) {
            selectedIndex = 2;
        }
    }

	@Override
	public void applyState(MenuStateHost host) {
		if (host != null) {
            // Reports the index plus one. For example, the 4:3 choice at index 1 is sent as 2.
            host.onItemSelected(getSelectedIndex()+1);
		}
	}
}
