/*
 * Defines the switch-camera menu item as a single entry. It disables itself when no front camera
 * is found, and on applyState it only queries the host.
 */
package com.pribetix.camera.view.menu.items;

import android.hardware.Camera;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.item.AbstractMenuItem;
import com.pribetix.camera.view.menu.item.MenuItem2;
import com.pribetix.camera.view.menu.item.MenuStateHost;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.CameraHelper;

import java.util.ArrayList;

public class SwitchCameraMenuItem extends AbstractMenuItem{
    public SwitchCameraMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        MenuItem2 item = new MenuItem2();
        item.setSelectedIconRes(R.drawable.camera_menu_switch_b);
        item.setIconRes(R.drawable.camera_menu_switch_w);
        items.add(item);

        // Checks for a front camera on its own. MenuManager builds this item only after the same
        // check passes, so the disable branch matters only for other callers.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        boolean hasFrontCamera = CameraHelper.hasFrontCamera(cameraInfo);
        if (!hasFrontCamera) {
            setEnabled(false);
        }

    }

	@Override
	public void applyState(MenuStateHost host) {
		// A null host is skipped; otherwise the host is only queried.
		if (host != null) {
			host.isMenuEnabled();
		}
	}
}
