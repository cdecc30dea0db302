/*
 * Integer resource IDs for the library's strings, among them the button texts, the permission
 * labels and the SSL error title and message that PromptDialogs puts into its dialogs.
 */
package org.solrirel.libexportedwebview;

public final class R$string {
  public static final int cancel = 2131689657 ;
  public static final int choose_upload_toast = 2131689676 ;
  public static final int common_accept = 2131689729 ;
  public static final int common_decline = 2131689730 ;
  public static final int common_no = 2131689749 ;
  public static final int common_yes = 2131689758 ;
  public static final int err_refresh = 2131689904 ;
  public static final int geolocation_permissions_prompt_dont_share = 2131690018 ;
  public static final int geolocation_permissions_prompt_message = 2131690019 ;
  public static final int geolocation_permissions_prompt_share = 2131690020 ;
  public static final int ok = 2131690249 ;
  /**
   * These three labels name the WebView resources a page may request; PromptDialogs shows them in
   * the permission dialog.
   */
  public static final int resource_audio_capture = 2131690370 ;
  public static final int resource_protected_media_id = 2131690371 ;
  public static final int resource_video_capture = 2131690373 ;
  public static final int ssl_dialog_error_message = 2131690547 ;
  public static final int ssl_dialog_error_title = 2131690548 ;
  public static final int uploads_disabled_toast = 2131690671 ;
  private R$string(){};
}
