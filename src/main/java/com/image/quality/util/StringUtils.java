package com.image.quality.util;

/**
 * String checks for the quality scans.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
