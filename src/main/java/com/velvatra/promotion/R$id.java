/*
 * Maps view ID names to int values used to find views and tag items through Android's ID-based
 * APIs. Many fields are blank finals assigned in the static initializer, while the others are
 * inline constants. Only the inline ones are constant expressions that can serve as switch case
 * labels, but equality checks at run time treat both kinds alike. Values rise in case-sensitive
 * character order of the names.
 */
package com.velvatra.promotion;

public final class R$id {
  public static final int action0=0x7f090039;
  public static final int action_container=0x7f090043;
  public static final int action_divider=0x7f090045;
  public static final int action_image=0x7f090046;
  public static final int action_text=0x7f09004d;
  public static final int actions=0x7f09004e;
  public static final int async=0x7f0900a9;
  public static final int blocking=0x7f0900d5;
  public static final int bottom=0x7f0900e7;
  /**
   * Although set later in the static block, btn_delete_pic (0x7f090109) still lies between bottom
   * and cancel_action, so ID order tracks name order for blank finals too.
   */
  public static final int btn_delete_pic;
  public static final int btn_manager_more_clean;
  public static final int btn_manager_more_picture;
  public static final int cancel_action=0x7f090149;
  public static final int chronometer=0x7f09016b;
  public static final int circular_progress_bar;
  public static final int empty_view;
  public static final int end=0x7f09026b;
  public static final int end_padder=0x7f09026c;
  public static final int forever=0x7f0902ba;
  public static final int icon=0x7f090332;
  public static final int ikon_group=0x7f090338;
  public static final int image_key=0x7f090354;
  public static final int info=0x7f09038d;
  public static final int italic=0x7f0903a1;
  /**
   * itemCover (0x7f0903a4) precedes item_touch_helper_previous_elevation (0x7f0903ae) because
   * uppercase letters sort before the underscore.
   */
  public static final int itemCover;
  public static final int itemTVName;
  public static final int itemTVPath;
  public static final int itemTVSize;
  public static final int item_touch_helper_previous_elevation=0x7f0903ae;
  /**
   * Like the other blank finals, ivBack and iv_ikon_view cannot be case labels in a switch on a
   * view ID.
   */
  public static final int ivBack;
  public static final int iv_ikon_view;
  public static final int left=0x7f090402;
  public static final int line1=0x7f090414;
  public static final int line3=0x7f090415;
  public static final int ll_button_layout;
  /**
   * ll_content is inline while ll_button_layout above is a blank final; the form changes only
   * whether the value counts as a constant, not the ID itself.
   */
  public static final int ll_content=0x7f090435;
  public static final int media_actions=0x7f09047a;
  public static final int none=0x7f090535;
  public static final int normal=0x7f090536;
  public static final int notification_background=0x7f09053c;
  public static final int notification_main_column=0x7f09053d;
  public static final int notification_main_column_container=0x7f09053e;
  public static final int pic_view;
  public static final int pic_view_empty;
  public static final int picture_pie_view;
  public static final int recy_chile_view;
  public static final int recyview_image_list;
  public static final int right=0x7f09061a;
  public static final int right_ikon=0x7f09061d;
  public static final int right_side=0x7f09061f;
  public static final int rl_empty_title;
  public static final int rl_title_bar=0x7f090637;
  public static final int rv_list_view;
  public static final int start=0x7f0906fe;
  public static final int status_bar_latest_event_content=0x7f090701;
  public static final int tag_transition_group=0x7f090748;
  public static final int text=0x7f09074f;
  public static final int text2=0x7f090750;
  public static final int time=0x7f09076e;
  public static final int title=0x7f090778;
  public static final int top=0x7f0907a7;
  /**
   * The four tvDialog fields take consecutive IDs from 0x7f0907c9 to 0x7f0907cc and sort ahead of
   * the tv_ names because 'D' precedes '_' in character order.
   */
  public static final int tvDialogContent;
  public static final int tvDialogLeftTV;
  public static final int tvDialogRightTV;
  public static final int tvDialogTitle;
  public static final int tvTitleBarText;
  /**
   * The tv_ IDs are not contiguous, so no ID may be derived from another by adding an offset.
   */
  public static final int tv_ad_title;
  public static final int tv_bottom_desc;
  public static final int tv_button;
  public static final int tv_clean_view;
  public static final int tv_empty_head_title;
  public static final int tv_empty_release_view;
  public static final int tv_empty_total_size_view;
  public static final int tv_go_action;
  public static final int tv_head_title;
  public static final int tv_other_picture_size;
  public static final int tv_release_view;
  public static final int tv_repetition_picture_size;
  public static final int tv_resolution_picture_size;
  public static final int tv_size;
  public static final int tv_title;
  public static final int tv_title_view;
  public static final int tv_total_size_view;
  public static final int vDivide=0x7f09085e;
  public static final int view_content_layout;
  public static final int view_cover;
  public static final int view_loading_layout;
  static {
    // Every blank final declared above is assigned exactly once here; leaving one out or assigning
    // one twice stops compilation, and the values exist only once the class has initialized.
    btn_delete_pic=0x7f090109;
    btn_manager_more_clean=0x7f090110;
    btn_manager_more_picture=0x7f090111;
    circular_progress_bar=0x7f09016e;
    empty_view=0x7f090269;
    itemCover=0x7f0903a4;
    itemTVName=0x7f0903a5;
    itemTVPath=0x7f0903a6;
    itemTVSize=0x7f0903a7;
    ivBack=0x7f0903b0;
    iv_ikon_view=0x7f0903d8;
    ll_button_layout=0x7f090431;
    pic_view=0x7f090584;
    pic_view_empty=0x7f090585;
    picture_pie_view=0x7f090586;
    recy_chile_view=0x7f0905ef;
    recyview_image_list=0x7f0905f7;
    rl_empty_title=0x7f09062b;
    rv_list_view=0x7f09064e;
    tvDialogContent=0x7f0907c9;
    tvDialogLeftTV=0x7f0907ca;
    tvDialogRightTV=0x7f0907cb;
    tvDialogTitle=0x7f0907cc;
    tvTitleBarText=0x7f0907d4;
    tv_ad_title=0x7f0907d7;
    tv_bottom_desc=0x7f0907df;
    tv_button=0x7f0907e1;
    tv_clean_view=0x7f0907e3;
    tv_empty_head_title=0x7f0907f5;
    tv_empty_release_view=0x7f0907f6;
    tv_empty_total_size_view=0x7f0907f7;
    tv_go_action=0x7f0907fc;
    tv_head_title=0x7f0907fd;
    tv_other_picture_size=0x7f09080f;
    tv_release_view=0x7f090817;
    tv_repetition_picture_size=0x7f090819;
    tv_resolution_picture_size=0x7f09081a;
    tv_size=0x7f090821;
    tv_title=0x7f090834;
    tv_title_view=0x7f090839;
    tv_total_size_view=0x7f09083e;
    view_content_layout=0x7f090866;
    view_cover=0x7f090867;
    view_loading_layout=0x7f09086a;
  }

  private R$id() {}
}
