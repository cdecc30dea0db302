/*
 * Integer resource IDs for views, including the five that WebPermissionDialog looks up in its
 * layout: the container, title, description, cancel and confirm views.
 */
package org.solrirel.libexportedwebview;

public final class R$id {
  public static final int error_retry_view = 2131296892 ;
  public static final int fly_star = 2131296949 ;
  public static final int lite_webview = 2131297317 ;
  public static final int progress_bar = 2131297745 ;
  public static final int progress_indicator = 2131297748 ;
  public static final int search_web_permission_cancel = 2131297918 ;
  public static final int search_web_permission_confirm = 2131297919 ;
  public static final int search_web_permission_desc = 2131297920 ;
  public static final int search_web_permission_layout = 2131297921 ;
  public static final int search_web_permission_title = 2131297922 ;
  private R$id(){};
}
