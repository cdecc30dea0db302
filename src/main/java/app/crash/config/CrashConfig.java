/*
 * Configuration contract for crash reporting. It extends both info-provider interfaces, so one
 * object can serve both collectors, and adds version, product, channel, device, upload policy,
 * debug and silent settings.
 */
package app.crash.config;

import org.zalronor.crash.CrashLogListener;
import org.zalronor.crash.activity.InfoCollector;
import org.zalronor.crash.activity.ProviderInfoCollector;

public interface CrashConfig extends InfoCollector.InfoProvider, ProviderInfoCollector.InfoProvider {
    int getVersionCode();

    String getAppId();

    CrashLogListener getUploadPolicy();

    String getProductId();

    String getChannel();

    boolean isDebug();

    boolean isSilent();

    @Override
    String getSessionId();

    String getDeviceId();
}
