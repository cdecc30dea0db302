package com.pribetix.camera.view.menu;

/**
 * The state listener the menu manager hands to each of its items.
 */
class StateChangeHandler implements MenuManager.StateChangeListener {
    final MenuManager manager;

    StateChangeHandler(MenuManager menuManager) {
        manager = menuManager;
    }
}
