package app.promotion;

import org.dorravio.library.RemoteConfig;

/** The promotion server's app key of each placement, from camera_promotion.prop ("app_key_<placement>"). */
public final class AppKeyProvider {
    private AppKeyProvider() {
    }

    public static String getAppKey(int placementId) {
        return RemoteConfig.getString("camera_promotion.prop", "app_key_" + placementId, String.valueOf(placementId));
    }
}
