/*
 * Index constants into the AVLoadingIndicatorView attribute array: each constant gives the
 * position of its attribute in that array.
 */
package com.tools.unionad;

public final class R$styleable {
  public static final int AVLoadingIndicatorView_indicator = 0;

  public static final int AVLoadingIndicatorView_indicatorColor = 1;

  public static final int AVLoadingIndicatorView_indicatorName = 2;

  public static final int AVLoadingIndicatorView_indicator_color = 3;

  public static final int AVLoadingIndicatorView_maxHeight = 4;

  public static final int AVLoadingIndicatorView_maxWidth = 5;

  public static final int AVLoadingIndicatorView_minHeight = 6;

  public static final int AVLoadingIndicatorView_minWidth = 7;

  /**
   * The order must match the index constants above. For example, entries 0 and 3 equal
   * R$attr.indicator and R$attr.indicator_color, which matches indices 0 and 3.
   */
  public static final int[] AVLoadingIndicatorView = {
	0x7f040181, 0x7f040183, 0x7f040184, 0x7f040185,
	0x7f04025b, 0x7f04025d, 0x7f04026a, 0x7f04026c
  };

  private R$styleable() {}
}
