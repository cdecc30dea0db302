/*
 * Holds int IDs for two mipmap icons, icon_vision_close and icon_vision_right_row.
 */
package com.garritia.lib;

/**
 * mipmap资源
 */
public final class R$mipmap {
    public static final int icon_vision_close = 0x7f0d0002;
    public static final int icon_vision_right_row = 0x7f0d0003;

    private R$mipmap() {}
}
