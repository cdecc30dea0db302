/*
 * Integer resource IDs for the library's layouts; tersearch_dialog_web_permission is the content
 * view of WebPermissionDialog.
 */
package org.solrirel.libexportedwebview;

public final class R$layout {
  public static final int tersearch_browser_progress_bar = 2131493403 ;
  public static final int tersearch_dialog_web_permission = 2131493404 ;
  public static final int tersearch_error_view = 2131493405 ;
  public static final int tersearch_video_loading_progress = 2131493406 ;
  public static final int tersearch_webview_component = 2131493407 ;
  private R$layout(){};
}
