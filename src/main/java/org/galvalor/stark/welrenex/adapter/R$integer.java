/*
 * Holds integer-resource handles as compile-time int constants; each is a lookup key for a
 * configured value, so 2131361793 is a resource id and not a duration.
 */
package org.galvalor.stark.welrenex.adapter;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 2131361793;
  
  public static final int abc_config_activityShortDur = 2131361794;
  
  public static final int cancel_button_image_alpha = 2131361798;
  
  public static final int config_tooltipAnimTime = 2131361799;
  
  public static final int google_play_services_version = 2131361805;
  
  public static final int status_bar_notification_info_maxnum = 2131361824;
  
  private R$integer() {}
}
