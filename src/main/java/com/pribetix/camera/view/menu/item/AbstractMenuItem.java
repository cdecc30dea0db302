/*
 * Base for menu entries that step through a list of MenuItem2 choices, one per click, and report
 * each change outward. A click runs onPreClick, moves selectedIndex forward with wrap-around,
 * notifies the manager and then the click listener, and finally calls onClickHandled. Subclasses
 * must assign items and manager before onClick, setSelectedIndex or notifyStateChanged run,
 * because those methods dereference both.
 */
package com.pribetix.camera.view.menu.item;

import com.pribetix.camera.view.menu.MenuHost;
import com.pribetix.camera.view.menu.MenuManager;
import com.pribetix.camera.view.menu.entry.MenuEntry;

import java.util.List;

/**
 * Menu item class.
 * Basic disable/enable, state control methods
 */
public abstract class AbstractMenuItem implements SelectableMenu, MenuEntry{

    protected boolean enabled = true;
    protected boolean selected;
    protected int selectedIndex;
    protected List<MenuItem2> items;
    protected MenuHost manager;
    protected MenuManager.StateChangeListener stateChangeListener;
    MenuManager.OnMenuClickListener clickListener;

    public AbstractMenuItem(MenuStateHost stateHost) {

    }

    @Override
    public void setOnMenuClickListener(MenuManager.OnMenuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public List<MenuItem2> getItems() {
        return items;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void onPreClick() {}

    /**
     * The manager sees the new state before the click listener does. setSelectedIndex also calls
     * this, so the click listener fires for index changes made in code too.
     */
    public void notifyStateChanged() {
        manager.onStateChanged(this);
        if (clickListener != null) {
            clickListener.onMenuClick(this);
        }
    }

    @Override
    public void onClick(){

        onPreClick();
        // Wraps back to the first choice: with three items, index 2 becomes 3 and then 0. An empty
        // list also gives 0.
        selectedIndex += 1;
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        notifyStateChanged();
        manager.onClickHandled();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setSelectedIndex(int selected) {
        // Setting the same index is a no-op with no callbacks, and a new index is not
        // range-checked against items.
        if (selectedIndex == selected) {
            return;
        }
        selectedIndex = selected;
        manager.onSelectedIndexChanged(this);
        notifyStateChanged();
    }

    @Override
    public void setSelected(boolean flag) {
        if (selected == flag) {
            return;
        }
        // Unlike setSelectedIndex, a change of this flag notifies nobody.
        selected = flag;
    }
}
