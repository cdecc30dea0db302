/*
 * Defines the capture-timer menu item with four choices. Reading the selected index also stores
 * the matching delay in camera preferences, so the saved delay follows whatever index was last
 * read.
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

import java.util.ArrayList;

public class TimerMenuItem extends AbstractMenuItem{
    public TimerMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();

        // Index 0 is the off choice and indices 1 to 3 are the 3, 5 and 10 second delays;
        // getSelectedIndex depends on this order.
        MenuItem2 item = new MenuItem2();
        item.setTitle("timer");
        item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.close));
        item.setIndex(0);
        item.setSelectedIconRes(R.drawable.camera_menu_timer_0_b);
        item.setIconRes(R.drawable.camera_menu_timer_0_w);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("timer");
        item.setDescription("3s");
        item.setIndex(1);
        item.setSelectedIconRes(R.drawable.camera_menu_timer_1_b);
        item.setIconRes(R.drawable.camera_menu_timer_1_w);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("timer");
        item.setDescription("5s");
        item.setIndex(2);
        item.setSelectedIconRes(R.drawable.camera_menu_timer_2_b);
        item.setIconRes(R.drawable.camera_menu_timer_2_w);
        items.add(item);

        item = new MenuItem2();
        item.setTitle("timer");
        item.setDescription("10s");
        item.setIndex(3);
        item.setSelectedIconRes(R.drawable.camera_menu_timer_3_b);
        item.setIconRes(R.drawable.camera_menu_timer_3_w);
        items.add(item);

    }

    /**
     * Each call writes to preferences, not just a change of choice. For example, reading index 2
     * stores 5. An index outside 0 to 3 hits the default case and leaves the stored value as it
     * was.
     */
    @Override
    public int getSelectedIndex() {
        int selectIndex = super.getSelectedIndex();
        switch (selectIndex){
            case 0:
                CameraPreferences.getInstance().setCameraCaptureDelaySound(0);
                break;
            case 1:
                CameraPreferences.getInstance().setCameraCaptureDelaySound(3);
                break;
            case 2:
                CameraPreferences.getInstance().setCameraCaptureDelaySound(5);
                break;
            case 3:
                CameraPreferences.getInstance().setCameraCaptureDelaySound(10);
                break;
            default:
                break;
        }
        return selectIndex;
    }

	/**
	 * Empty, so the timer reaches other code only through the preference written in
	 * getSelectedIndex.
	 */
	@Override
	public void applyState(MenuStateHost host) {
	}
}
