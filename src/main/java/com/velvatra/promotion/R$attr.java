/*
 * Maps attribute names to int resource IDs that Android's styled-attribute APIs accept. Every
 * field here is set inline, so each is a compile-time constant: other classes that read one get
 * the number copied into their own code and see a new value only after they are rebuilt. All IDs
 * share the 0x7f04 prefix, and their values rise in the same order as the names.
 */
package com.velvatra.promotion;

public final class R$attr {
  public static final int coordinatorLayoutStyle=0x7f0400e1;
  public static final int cornerRadius=0x7f0400e2;
  /**
   * The seven cpb_ attributes take consecutive IDs, 0x7f0400ea through 0x7f0400f0.
   */
  public static final int cpb_background_progressbar_color=0x7f0400ea;
  public static final int cpb_background_progressbar_width=0x7f0400eb;
  public static final int cpb_indeterminate_mode=0x7f0400ec;
  public static final int cpb_progress=0x7f0400ed;
  public static final int cpb_progress_max=0x7f0400ee;
  public static final int cpb_progressbar_color=0x7f0400ef;
  public static final int cpb_progressbar_width=0x7f0400f0;
  /**
   * Each constant must stay distinct from every other in the class, since a lookup keyed on a
   * duplicated value could not tell the two attributes apart.
   */
  public static final int fastScrollEnabled=0x7f04013a;
  public static final int fastScrollHorizontalThumbDrawable=0x7f04013b;
  public static final int fastScrollHorizontalTrackDrawable=0x7f04013c;
  public static final int fastScrollVerticalThumbDrawable=0x7f04013d;
  public static final int fastScrollVerticalTrackDrawable=0x7f04013e;
  public static final int font=0x7f040142;
  public static final int fontProviderAuthority=0x7f040144;
  public static final int fontProviderCerts=0x7f040145;
  public static final int fontProviderFetchStrategy=0x7f040146;
  public static final int fontProviderFetchTimeout=0x7f040147;
  public static final int fontProviderPackage=0x7f040148;
  public static final int fontProviderQuery=0x7f040149;
  public static final int fontStyle=0x7f04014a;
  public static final int fontWeight=0x7f04014c;
  public static final int keylines=0x7f0401a0;
  public static final int layoutManager=0x7f0401bb;
  public static final int layout_anchor=0x7f0401bc;
  public static final int layout_anchorGravity=0x7f0401bd;
  public static final int layout_behavior=0x7f0401be;
  public static final int layout_dodgeInsetEdges=0x7f0401ea;
  public static final int layout_insetEdge=0x7f0401f3;
  public static final int layout_keyline=0x7f0401f4;
  /**
   * reverseLayout (0x7f0402e3) follows layout_keyline (0x7f0401f4) and precedes spanCount
   * (0x7f040336), keeping the name-to-value ordering to the end of the class.
   */
  public static final int reverseLayout=0x7f0402e3;
  public static final int spanCount=0x7f040336;
  public static final int stackFromEnd=0x7f040372;
  public static final int statusBarBackground=0x7f04037b;
  /**
   * A private constructor means no other class can instantiate this holder of static constants.
   */
  private R$attr() {}
}
