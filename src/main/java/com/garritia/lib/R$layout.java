/*
 * Holds int IDs for layout resources: an ad banner, dialog activities, lv_ progress dialog and
 * vertical RecyclerView layouts, and notification template parts.
 */
package com.garritia.lib;

/**
 * 布局资源
 */
public final class R$layout {
    /**
     * Pass these IDs to LayoutInflater.inflate. ad_banner_layout is distinct from
     * R$id.ad_banner_view.
     */
    public static final int ad_banner_layout = 0x7f0c0049;
    public static final int lua_activity_dialog = 0x7f0c015d;
    public static final int lv_dialog_progress_default = 0x7f0c015e;
    public static final int lv_recyclerview_vertical = 0x7f0c015f;
    public static final int native_dialog_activity = 0x7f0c0182;
    public static final int notification_action = 0x7f0c0187;
    public static final int notification_action_tombstone = 0x7f0c0188;
    public static final int notification_template_custom_big = 0x7f0c0190;
    public static final int notification_template_icon_group = 0x7f0c0191;
    public static final int notification_template_part_chronometer = 0x7f0c0195;
    public static final int notification_template_part_time = 0x7f0c0196;

    private R$layout() {}
}
