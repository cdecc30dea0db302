/*
 * Holds int IDs for three string resources. The text is read by passing one of them to
 * Context.getString.
 */
package com.garritia.lib;

/**
 * 字符串资源
 */
public final class R$string {
    public static final int app_name = 0x7f0f007a;
    public static final int interlakentest = 0x7f0f0259;
    public static final int status_bar_notification_info_overflow = 0x7f0f0438;

    private R$string() {}
}
