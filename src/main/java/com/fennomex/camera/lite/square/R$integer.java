/*
 * Maps the names of integer entries to fixed int IDs, so other code can refer to an entry by
 * constant instead of by raw number. Each field is a compile-time constant that javac copies into
 * the code that reads it, so a changed value reaches a caller only once that caller is recompiled.
 */
package com.fennomex.camera.lite.square;

public final class R$integer {

    public static final int _test_ = 2131361792;
    public static final int abc_config_activityDefaultDur = 2131361793;
    public static final int abc_config_activityShortDur = 2131361794;
    public static final int animationDuration = 2131361795;
    public static final int app_bar_elevation_anim_duration = 2131361796;
    public static final int bottom_sheet_slide_duration = 2131361797;
    public static final int cancel_button_image_alpha = 2131361798;
    public static final int config_tooltipAnimTime = 2131361799;
    /**
     * The values jump from 2131361799 to 2131361802, and no field here holds the two values in
     * between, so never find an ID by adding an offset to a neighbour's value.
     */
    public static final int design_snackbar_text_max_lines = 2131361802;
    public static final int design_tab_indicator_anim_duration_ms = 2131361803;
    public static final int google_play_services_version = 2131361805;
    public static final int hide_password_duration = 2131361806;
    /**
     * The values jump again here, from 2131361806 to 2131361818.
     */
    public static final int mtrl_btn_anim_delay_ms = 2131361818;
    public static final int mtrl_btn_anim_duration_ms = 2131361819;
    public static final int mtrl_chip_anim_duration = 2131361820;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361821;
    public static final int show_password_duration = 2131361822;
    public static final int slide_animation_duration = 2131361823;
    public static final int status_bar_notification_info_maxnum = 2131361824;
    public static final int tooltip_animation_duration = 2131361826;
    public static final int tooltip_overlay_alpha = 2131361827;

    /**
     * The constructor is private and the class only carries static constants, so nothing can
     * create an instance of it.
     */
    private R$integer() {
    }
}
