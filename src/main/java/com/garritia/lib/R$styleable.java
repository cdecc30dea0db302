/*
 * Groups attribute IDs into arrays, one per styleable, each followed by index constants that give
 * an attribute's position in its array. Elements in every array are in ascending ID order, and the
 * app-side values equal the constants in R$attr. The array, R$attr and the index constants must
 * therefore change together. An index names a slot: AutofitTextView_sizeToFit = 2 selects
 * 0x7f040329, which is R$attr.sizeToFit.
 */
package com.garritia.lib;

/**
 * 可设置属性
 */
public final class R$styleable {
    /**
     * After Context.obtainStyledAttributes with this array, the TypedArray holds one value per
     * element in this order, so reading index AutofitTextView_precision gets slot 1.
     */
    public static final int[] AutofitTextView = { 0x7f04026d, 0x7f0402b2, 0x7f040329 };
    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    /**
     * The six fontProvider IDs appear in ascending order. The FontFamily_ index constants give
     * each one's slot.
     */
    public static final int[] FontFamily = {
            0x7f040144, 0x7f040145, 0x7f040146,
            0x7f040147, 0x7f040148, 0x7f040149
    };
    /**
     * The first five elements are the ones named by the FontFamilyFont_android_ constants, and the
     * last five are the app-side ones. Each attribute name therefore has two slots.
     */
    public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
            0x7f040142, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f040430
    };
    /**
     * The two halves order the same names differently: fontWeight is slot 1 on the android_ side
     * but slot 8 on the app side, and fontStyle is 2 versus 6. Always take the slot from the
     * constant, never from name order.
     */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    /**
     * These follow the element order exactly: fontProviderAuthority 0 selects 0x7f040144, and
     * fontProviderQuery 5 selects 0x7f040149.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;

    /**
     * Nine elements: two android_ ones at slots 0 and 1, then seven lv_ IDs. lv_centered1 at slot
     * 2 is 0x7f04022c, the same value found at slot 1 of LVLinePageIndicator.
     */
    public static final int[] LVCirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f04022c,
            0x7f040231, 0x7f04023b, 0x7f04023c, 0x7f04023f, 0x7f040240,
            0x7f040241
    };

    /**
     * background is 1 and orientation is 0 because slots follow ascending ID, not the order these
     * constants are written in.
     */
    public static final int LVCirclePageIndicator_android_background = 1;
    public static final int LVCirclePageIndicator_android_orientation = 0;

    public static final int LVCirclePageIndicator_lv_centered1 = 2;
    public static final int LVCirclePageIndicator_lv_fillColor = 3;
    public static final int LVCirclePageIndicator_lv_pageColor = 4;
    public static final int LVCirclePageIndicator_lv_radius1 = 5;
    public static final int LVCirclePageIndicator_lv_snap = 6;
    public static final int LVCirclePageIndicator_lv_strokeColor = 7;
    public static final int LVCirclePageIndicator_lv_strokeWidth = 8;
    /**
     * Seven elements. android_background is slot 0 here, slot 1 in LVCirclePageIndicator and slot
     * 2 in LVTitlePageIndicator, though the ID 0x010100d4 is the same in all three, so each
     * styleable needs its own index constant.
     */
    public static final int[] LVLinePageIndicator = {
            0x010100d4, 0x7f04022c, 0x7f040238,
            0x7f04023a, 0x7f04023e, 0x7f040241, 0x7f040244
    };
    public static final int LVLinePageIndicator_android_background = 0;
    public static final int LVLinePageIndicator_lv_centered1 = 1;
    public static final int LVLinePageIndicator_lv_gapWidth = 2;
    public static final int LVLinePageIndicator_lv_lineWidth = 3;
    public static final int LVLinePageIndicator_lv_selectedColor = 4;
    public static final int LVLinePageIndicator_lv_strokeWidth = 5;
    public static final int LVLinePageIndicator_lv_unselectedColor = 6;
    /**
     * Fifteen elements, the largest array in this class: three android_ entries first (textSize 0,
     * textColor 1, background 2), then twelve lv_ IDs.
     */
    public static final int[] LVTitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4,
            0x7f04022d, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235,
            0x7f040236, 0x7f040237, 0x7f040239, 0x7f04023d, 0x7f04023e,
            0x7f040242, 0x7f040243
    };
    public static final int LVTitlePageIndicator_android_background = 2;
    public static final int LVTitlePageIndicator_android_textColor = 1;
    public static final int LVTitlePageIndicator_android_textSize = 0;
    public static final int LVTitlePageIndicator_lv_clipPadding = 3;
    public static final int LVTitlePageIndicator_lv_footerColor = 4;
    public static final int LVTitlePageIndicator_lv_footerIndicatorHeight = 5;
    public static final int LVTitlePageIndicator_lv_footerIndicatorStyle = 6;
    public static final int LVTitlePageIndicator_lv_footerIndicatorUnderlinePadding = 7;
    public static final int LVTitlePageIndicator_lv_footerLineHeight = 8;
    public static final int LVTitlePageIndicator_lv_footerPadding = 9;
    public static final int LVTitlePageIndicator_lv_linePosition = 10;
    public static final int LVTitlePageIndicator_lv_selectedBold = 11;
    /**
     * lv_selectedColor is slot 12 here and slot 4 in both LVLinePageIndicator and
     * LVUnderlinePageIndicator, with the same ID 0x7f04023e in each.
     */
    public static final int LVTitlePageIndicator_lv_selectedColor = 12;
    public static final int LVTitlePageIndicator_lv_titlePadding = 13;
    public static final int LVTitlePageIndicator_lv_topPadding = 14;
    /**
     * Five elements, android_background then lv_fadeDelay, lv_fadeLength, lv_fades and
     * lv_selectedColor, each index matching its element's position.
     */
    public static final int[] LVUnderlinePageIndicator = {
            0x010100d4, 0x7f04022e, 0x7f04022f,
            0x7f040230, 0x7f04023e
    };
    public static final int LVUnderlinePageIndicator_android_background = 0;
    public static final int LVUnderlinePageIndicator_lv_fadeDelay = 1;
    public static final int LVUnderlinePageIndicator_lv_fadeLength = 2;
    public static final int LVUnderlinePageIndicator_lv_fades = 3;
    public static final int LVUnderlinePageIndicator_lv_selectedColor = 4;
    /**
     * Holds only app-side attributes, the six IDs from 0x7f040245 to 0x7f04024a, so slots 0 to 5
     * follow the same order as in R$attr.
     */
    public static final int[] LVViewPagerIndicator = {
            0x7f040245, 0x7f040246, 0x7f040247,
            0x7f040248, 0x7f040249, 0x7f04024a
    };
    public static final int LVViewPagerIndicator_lv_vpiCirclePageIndicatorStyle = 0;
    public static final int LVViewPagerIndicator_lv_vpiIconPageIndicatorStyle = 1;
    public static final int LVViewPagerIndicator_lv_vpiLinePageIndicatorStyle = 2;
    public static final int LVViewPagerIndicator_lv_vpiTabPageIndicatorStyle = 3;

    public static final int LVViewPagerIndicator_lv_vpiTitlePageIndicatorStyle = 4;

    public static final int LVViewPagerIndicator_lv_vpiUnderlinePageIndicatorStyle = 5;

    private R$styleable() {}
}
