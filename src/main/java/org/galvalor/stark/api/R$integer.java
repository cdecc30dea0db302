/*
 * Holds integer-resource ids, packed with package byte 0x7f and type byte 0x0a; for example
 * 0x7f0a0007 is entry 7. They name resources, not the integer values themselves.
 */
package org.galvalor.stark.api;

public final class R$integer {
    
    public static final int abc_config_activityDefaultDur = 0x7f0a0001;
    
    public static final int abc_config_activityShortDur = 0x7f0a0002;
    
    public static final int cancel_button_image_alpha = 0x7f0a0006;
    
    public static final int config_tooltipAnimTime = 0x7f0a0007;
    
    public static final int google_play_services_version = 0x7f0a000d;
    
    public static final int status_bar_notification_info_maxnum = 0x7f0a0020;
    
    private R$integer() {
    }
}
