/*
 * Maps attribute names to int IDs for font, fitted-text and lv_ page-indicator attributes. The
 * arrays in R$styleable repeat these same values, so an ID changed here must also be changed
 * there.
 */
package com.garritia.lib;

/**
 * 属性
 */
public final class R$attr {
    /**
     * font and fontStyle reappear as elements 5 and 6 of R$styleable.FontFamilyFont, and the six
     * fontProvider IDs below fill R$styleable.FontFamily in this same order.
     */
    public static final int font = 0x7f040142;
    public static final int fontProviderAuthority = 0x7f040144;
    public static final int fontProviderCerts = 0x7f040145;
    public static final int fontProviderFetchStrategy = 0x7f040146;
    public static final int fontProviderFetchTimeout = 0x7f040147;
    public static final int fontProviderPackage = 0x7f040148;
    public static final int fontProviderQuery = 0x7f040149;
    public static final int fontStyle = 0x7f04014a;
    /**
     * Appears as slot 8 of R$styleable.FontFamilyFont.
     */
    public static final int fontWeight = 0x7f04014c;
    /**
     * The name ends in 1 as written; this ID is slot 2 of LVCirclePageIndicator and slot 1 of
     * LVLinePageIndicator in R$styleable.
     */
    public static final int lv_centered1 = 0x7f04022c;
    public static final int lv_clipPadding = 0x7f04022d;
    public static final int lv_fadeDelay = 0x7f04022e;
    public static final int lv_fadeLength = 0x7f04022f;
    public static final int lv_fades = 0x7f040230;
    public static final int lv_fillColor = 0x7f040231;
    public static final int lv_footerColor = 0x7f040232;
    public static final int lv_footerIndicatorHeight = 0x7f040233;
    public static final int lv_footerIndicatorStyle = 0x7f040234;
    public static final int lv_footerIndicatorUnderlinePadding = 0x7f040235;
    public static final int lv_footerLineHeight = 0x7f040236;
    public static final int lv_footerPadding = 0x7f040237;
    public static final int lv_gapWidth = 0x7f040238;
    public static final int lv_linePosition = 0x7f040239;
    public static final int lv_lineWidth = 0x7f04023a;
    public static final int lv_pageColor = 0x7f04023b;
    public static final int lv_radius1 = 0x7f04023c;
    public static final int lv_selectedBold = 0x7f04023d;
    /**
     * One ID serves three indicator kinds: it is slot 4 of LVLinePageIndicator, slot 12 of
     * LVTitlePageIndicator and slot 4 of LVUnderlinePageIndicator.
     */
    public static final int lv_selectedColor = 0x7f04023e;
    public static final int lv_snap = 0x7f04023f;
    public static final int lv_strokeColor = 0x7f040240;
    /**
     * Shared by LVCirclePageIndicator (slot 8) and LVLinePageIndicator (slot 5).
     */
    public static final int lv_strokeWidth = 0x7f040241;
    public static final int lv_titlePadding = 0x7f040242;
    public static final int lv_topPadding = 0x7f040243;
    public static final int lv_unselectedColor = 0x7f040244;
    /**
     * The six lv_vpi Style IDs run from 0x7f040245 to 0x7f04024a and make up
     * R$styleable.LVViewPagerIndicator in this order.
     */
    public static final int lv_vpiCirclePageIndicatorStyle = 0x7f040245;
    public static final int lv_vpiIconPageIndicatorStyle = 0x7f040246;
    public static final int lv_vpiLinePageIndicatorStyle = 0x7f040247;
    public static final int lv_vpiTabPageIndicatorStyle = 0x7f040248;
    public static final int lv_vpiTitlePageIndicatorStyle = 0x7f040249;
    public static final int lv_vpiUnderlinePageIndicatorStyle = 0x7f04024a;
    /**
     * minTextSize, precision and sizeToFit are the three elements of R$styleable.AutofitTextView,
     * at slots 0, 1 and 2.
     */
    public static final int minTextSize = 0x7f04026d;
    public static final int precision = 0x7f0402b2;
    public static final int sizeToFit = 0x7f040329;

    /**
     * Java copies constant int values into every class that reads them, so code built against
     * older values keeps those values until it is rebuilt.
     */
    private R$attr() {}
}
