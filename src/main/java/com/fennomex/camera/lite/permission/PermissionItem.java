package com.fennomex.camera.lite.permission;

/**
 * One row of the permission list: the permissions it asks for together, whether the flow needs
 * them, and its texts, icon and colours before and after the grant.
 */
public class PermissionItem {
    public String[] permissions;
    public boolean required;
    public int titleRes;
    public int titleColor;
    public int titleGrantedColor;
    public int subTitleRes;
    public int subTitleColor;
    public int subTitleGrantedColor;
    public int grantedColor;
    public int normalColor;
    public int iconRes;
}
