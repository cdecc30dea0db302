/*
 * Defines the flash menu item, which holds either a two-choice or a four-choice list depending on
 * camera resolution and a force flag. onPreClick rebuilds the list when that mode changes.
 * getFlashSelection converts the current index to the four-choice scale, so callers see one range,
 * 0 to 3, in either mode.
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

import com.fennomex.camera.lite.model.camera.CameraController;

import java.util.ArrayList;

public class FlashMenuItem extends AbstractMenuItem{
    /**
     * True while the two-choice list is loaded; it starts false.
     */
    boolean simpleMode;
    /**
     * Set through setForceOn; when true, the two-choice list is used whatever the resolution
     * setting.
     */
    boolean forceOn=false;
    public FlashMenuItem(MenuHost host, MenuManager.StateChangeListener listener) {
        super(null);
        manager = host;
        stateChangeListener = listener;
        items = new ArrayList<>();
        // Because simpleMode starts false and items starts empty, this first call always builds a
        // list.
        onPreClick();
    }

    @Override
    public void applyState(MenuStateHost host) {
        if (host != null) {
            host.canSelect(getFlashSelection());
        }
    }

    public void setForceOn(boolean forceOn) {
        this.forceOn = forceOn;
    }

    /**
     * Falls back when selectedIndex is past the end of the current list. In simple mode with
     * selectedIndex 3, the size is 2, getFlashSelection gives 3, and 1 is returned.
     */
    @Override
    public int getSelectedIndex() {
        if (selectedIndex < items.size()) {
            return selectedIndex;
        }
        if (getFlashSelection() == 3) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onPreClick() {
        boolean simpleCurrent;
        simpleCurrent = !CameraPreferences.getInstance().isHighResolution();
        if (forceOn){
            simpleCurrent = true;
        }
        if (simpleMode == simpleCurrent && items.size()>0){
            //do nothing
        }else {
            items.clear();
            // Simple list: index 0 stands for flash selection 1 and index 1 for selection 3,
            // matching getFlashSelection.
            if (simpleCurrent) {
                MenuItem2 item = new MenuItem2();
                item.setTitle("flash");
                item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.close));
                item.setIndex(0);
                item.setSelectedIconRes(R.drawable.camera_menu_flash_1_b);
                item.setIconRes(R.drawable.camera_menu_flash_1_w);
                items.add(item);


                item = new MenuItem2();
                item.setTitle("flash");
                item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.always_flash));
                item.setIndex(1);
                item.setSelectedIconRes(R.drawable.camera_menu_flash_3_b);
                item.setIconRes(R.drawable.camera_menu_flash_3_w);
                items.add(item);
                simpleMode = true;
            } else {
                MenuItem2 item = new MenuItem2();
                item.setTitle("flash");
                item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.auto));
                item.setIndex(0);
                item.setSelectedIconRes(R.drawable.camera_menu_flash_0_b);
                item.setIconRes(R.drawable.camera_menu_flash_0_w);
                items.add(item);

                item = new MenuItem2();
                item.setTitle("flash");
                item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.close));
                item.setIndex(1);
                item.setSelectedIconRes(R.drawable.camera_menu_flash_1_b);
                item.setIconRes(R.drawable.camera_menu_flash_1_w);
                items.add(item);

                item = new MenuItem2();

                item.setTitle("flash");
                item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.open));
                item.setIndex(2);
                item.setSelectedIconRes(R.drawable.camera_menu_flash_2_b);
                item.setIconRes(R.drawable.camera_menu_flash_2_w);
                items.add(item);

                item = new MenuItem2();
                item.setTitle("flash");
                item.setDescription(MainApplication.getAppContext().getResources().getString(R.string.always_flash));
                item.setIndex(3);
                item.setSelectedIconRes(R.drawable.camera_menu_flash_3_b);
                item.setIconRes(R.drawable.camera_menu_flash_3_w);
                items.add(item);
                if (simpleMode) {
                    // simpleMode still holds the old value here. For example, coming from simple
                    // index 1, getFlashSelection returns 3, so the full list opens at index 3.
                    selectedIndex = getFlashSelection();
                }
                simpleMode = false;
            }
            // Entering simple mode resets to index 0, which is flash selection 1. Entering full
            // mode from simple mode maps the old index to its flash selection.
            if (simpleMode) {
                selectedIndex = 0;
            }
        }

    }

    @Override
    public void notifyStateChanged() {
        super.notifyStateChanged();
        applyState(CameraController.getInstance().getMenuStateHost());
    }

    /**
     * In full mode, the index is returned as is (0 to 3). In simple mode, index 0 maps to 1 and
     * any other index maps to 3.
     */
    public int getFlashSelection() {
        if (simpleMode) {
            return selectedIndex == 0?1:3;
        } else {
            return selectedIndex;
        }
    }

}
