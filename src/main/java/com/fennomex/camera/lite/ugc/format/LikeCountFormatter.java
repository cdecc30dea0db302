/*
 * Formats like counts and other counts into short display strings through a Kotlin-style companion
 * object. formatLikes uses a shared grouping DecimalFormat held in a static field and created on
 * first use, while formatCount builds K and M abbreviations with integer division.
 */
package com.fennomex.camera.lite.ugc.format;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

public final class LikeCountFormatter {

    /**
     * Created on the first formatLikes call and reused after that; setDecimalFormat can replace
     * it.
     */
    private static DecimalFormat sDecimalFormat;
    public static final Companion companion = new Companion(null);

    public static final DecimalFormat getDecimalFormat() {
        return sDecimalFormat;
    }
    public static final void setDecimalFormat(DecimalFormat format) {
        sDecimalFormat = format;
    }

    public static final String formatLikes(long likeTimes) {
        return companion.formatLikes(likeTimes);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String formatLikes(long likeTimes) {
            if (getDecimalFormat() == null) {
                setDecimalFormat(new DecimalFormat(",###"));
            }

            // Below one million the full number is grouped, for example 12345 becomes 12,345 in a
            // locale that uses commas.
            if (likeTimes < 1000000L) {
                DecimalFormat decimalFormat = getDecimalFormat();
                if (decimalFormat == null) {
                    Intrinsics.throwNpe();
                }
                String format = decimalFormat.format(likeTimes);
                Intrinsics.checkExpressionValueIsNotNull(format, "sDecimalFormat!!.format(likeTimes)");
                return format;
            } else {
                // Integer division drops the remainder: 2,750,000 becomes 2 and prints as 2M+.
                long million = likeTimes / 1000000;
                StringBuilder builder = new StringBuilder();

                DecimalFormat decimalFormat = getDecimalFormat();
                if (decimalFormat == null) {
                    Intrinsics.throwNpe();
                }

                builder.append(decimalFormat.format(million));
                builder.append("M+");
                return builder.toString();
            }
        }

        public final String formatCount(int count) {
            // Truncates rather than rounds: 999 stays 999, 1500 gives 1K and 2,300,000 gives 2M.
            // Negative values stay as plain numbers.
            String countStr = count < 1000 ? String.valueOf(count) : (count < 1000 * 1000 ? count / 1000 + "K" : count / (1000 * 1000) + "M");
            return countStr;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
