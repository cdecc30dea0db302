/*
 * Describes one editor menu by its numeric id. Its sub-menus are fetched from CutoutTabManager at
 * construction, and the remaining fields hold selection state.
 */
package com.fennomex.camera.lite.cutout.state;

import com.fennomex.camera.lite.cutout.ui.helper.CutoutTabManager;

import java.util.List;

public class MenuBean {
    public int menuId;
    public List<MenuBean> subMenus;
    public int selectedIndex;
    public int lastIndex;
    public int subMenuIndex;
    public boolean selected = false;

    public MenuBean(int id) {
        menuId = id;
        subMenus = CutoutTabManager.getToolItems(menuId);
    }

    /**
     * Maps 201 to "all" and 202 to "background", and any id of 10000 or more to "foreground", e.g.
     * 10003 gives "foreground". Every other id gives null.
     */
    public String getTypeName() {
        if(201 == menuId) {
            return "all";
        }
        if(202 == menuId) {
            return "background";
        }
        if(menuId >= 10000) {
            return "foreground";
        }
        return null;
    }

    @Override
    public String toString() {
        return "menu:" + menuId + ";subMenus=" + subMenus;
    }
}
