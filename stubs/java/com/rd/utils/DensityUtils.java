// Stand-in for PageIndicatorView's density helper (com.rd, not served): only the member the app calls.
package com.rd.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/** DensityUtils: dp to pixels. */
public class DensityUtils {

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
