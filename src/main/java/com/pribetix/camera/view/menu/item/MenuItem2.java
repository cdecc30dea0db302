/*
 * Plain data holder for one menu choice: its index, title, description and two drawable resource
 * ids, one for normal and one for selected display. Setters store values as given, with no checks.
 * AbstractMenuItem keeps a list of these and steps through it by position.
 */
package com.pribetix.camera.view.menu.item;

import androidx.annotation.DrawableRes;

public class MenuItem2 {

    private int index;
    private String title;
    private String description;

    private @DrawableRes int iconRes;
    private @DrawableRes int selectedIconRes;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }
}
