/*
 * Lazily created singleton over the image_analysis_gp.prop config, giving AppUtils the store URL
 * and the fallback web URL. getGpUrl may be null or empty, and AppUtils then uses its built-in
 * market link; getOurUrl falls back to a built-in default.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class ImageAnalysisPrefs extends LegacyCloudConfigCompat {

    private ImageAnalysisPrefs(Context context) {
        super(context, "image_analysis_gp.prop");
    }

    private static ImageAnalysisPrefs instance;

    /**
     * Only the first caller's context is used to build the instance; contexts from later calls are
     * ignored.
     */
    public static ImageAnalysisPrefs getInstance(Context c) {
        if (null == instance) {
            synchronized (ImageAnalysisPrefs.class) {
                if (null == instance)
                    instance = new ImageAnalysisPrefs(c);
            }
        }

        return instance;
    }

    /**
     * 获取配置的 gp url 路径
     *
     * */
    public @Nullable String getGpUrl() {
        return getStringValue("gp_url");
    }

    public @NonNull String getOurUrl() {
        return getString("our_url", "http://www.promo-site.example");
    }
}
