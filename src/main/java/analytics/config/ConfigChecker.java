package analytics.config;

import android.os.Bundle;
import android.text.TextUtils;

import org.dorravio.library.RemoteConfig;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AnalyticsSettings;

/**
 * Lets an event through unless analytics is switched off or the remote config lists its id or its
 * module under "alex_blocked" (comma separated).
 */
public final class ConfigChecker {
    private ConfigChecker() {
    }

    public static boolean check(int eventId, Bundle bundle, String moduleName) {
        if (!AnalyticsSettings.isEnabled(AnalyticsConfig.ENABLE_ALEX)) {
            return false;
        }
        String blocked = RemoteConfig.getString("alex_blocked", "");
        if (TextUtils.isEmpty(blocked)) {
            return true;
        }
        for (String item : blocked.split(",")) {
            String entry = item.trim();
            if (entry.equals(String.valueOf(eventId)) || entry.equals(moduleName)) {
                return false;
            }
        }
        return true;
    }
}
