/*
 * Integer resource IDs for the library's colors: a transparent color and the video loading start,
 * end and text colors.
 */
package org.solrirel.libexportedwebview;

public final class R$color {
  public static final int tersearch_transparnet = 2131100210 ;
  public static final int tersearch_video_loading_end_color = 2131100211 ;
  public static final int tersearch_video_loading_start_color = 2131100212 ;
  public static final int tersearch_video_loading_txt_color = 2131100213 ;
  private R$color(){};
}
