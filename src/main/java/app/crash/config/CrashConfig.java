package app.crash.config;

import org.zalronor.crash.CrashLogListener;
import org.zalronor.crash.activity.InfoCollector;

/**
 * App settings for crash handling; also serves as an InfoCollector info provider.
 */
public interface CrashConfig extends InfoCollector.InfoProvider {
    int getVersionCode();

    CrashLogListener getUploadPolicy();

    String getProductId();

    String getChannel();

    boolean isDebug();

    boolean isSilent();

    @Override
    String getSessionId();

    String getDeviceId();
}
