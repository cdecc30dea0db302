package com.pribetix.camera.view.menu;

import com.fennomex.camera.lite.model.camera.CameraController;
import com.pribetix.camera.view.menu.entry.MenuEntry;

/**
 * A click on a listed entry pushes that entry's new selection to the camera's menu state host.
 */
class MenuClickHandler implements MenuManager.OnMenuClickListener {
    final MenuManager manager;

    MenuClickHandler(MenuManager menuManager) {
        manager = menuManager;
    }

    @Override
    public void onMenuClick(MenuEntry entry) {
        entry.applyState(CameraController.getInstance().getMenuStateHost());
    }
}
