package composition.guide.core;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes for the composition guides: density-independent pixels to pixels, and the screen width.
 */
public class DensityUtil {

    /**
     * Rounded to the nearest pixel, e.g. 2 dp at density 3 gives 6.
     */
    public static int dpToPx(Context context, float dp) {
        return com.fennomex.camera.common.util.CommonUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
