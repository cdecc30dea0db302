/*
 * Contract for a menu that cycles through MenuItem2 choices, exposing the chosen index, a separate
 * selected flag, enablement and a click listener hook.
 */
package com.pribetix.camera.view.menu.item;

import com.pribetix.camera.view.menu.MenuManager;

import java.util.List;

public interface SelectableMenu {

    void setSelectedIndex(int selected);
    void setOnMenuClickListener(MenuManager.OnMenuClickListener listener);
    void setSelected(boolean flag);
    boolean isSelected();
    boolean isEnabled();
    List<MenuItem2> getItems();
    int getSelectedIndex();
    void onClick();
}
