// Stand-in for PageIndicatorView's density helper (com.rd, not served): only the member the app calls.
package com.rd.b;

import android.content.res.Resources;
import android.util.TypedValue;

/** DensityUtils under its short name: dp to pixels. */
public class a_2 {

    public static int a(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
