/*
 * Reads settings from the image_analysis.prop config; the size limit falls back to 50 * 1024 =
 * 51200 when its key is unset.
 */
package unnamed;

import android.content.Context;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class AnalysisConfigPrefs extends LegacyCloudConfigCompat {

    public AnalysisConfigPrefs(Context context) {
        super(context, "image_analysis.prop");
    }

    public Long getImageSizeLimit() {
        return getLong("i_a_l_i_s",  50 * 1024L);
    }
}
