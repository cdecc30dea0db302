/*
 * Sends a small app report to a configured URL, subject to two throttles and a sampling rate.
 * scheduleSend allows one attempt per 5 minutes of device uptime within the process, then runs
 * sendReport 4 seconds later on a background executor through ReportContinuation. sendReport
 * enforces a stored 2 hour wall-clock gap, reads the sampling rate and endpoint from
 * LegacySecureConfig, and builds the parameters from device and app info. postReport then fires
 * the request, and NoopCallback ignores the outcome.
 */
package app.report;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.dispatch.ExecutorPool;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.zenlatec.analytics.AppInfo;
import org.zenlatec.analytics.util.Preferences;
import org.interlaken.common.net.NetworkUtils;
import org.zenvenix.core.device.DeviceIds;
import org.dorravio.library.device.MirrorTransforms;
import org.zenvenix.core.device.SampleUtils;
import org.d.core.legacy.LegacySecureConfig;
import org.d.core.legacy.PropertyConfig;
import org.galsatia.BaseRequest;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.response.ResponseHandler;

public class ReportSender {
    private static final String appKey = MirrorTransforms.decode(new byte[]{});
    private static final String configKey = MirrorTransforms.decode(new byte[]{});
    private static final String endpointKey = MirrorTransforms.decode(new byte[]{});
    private static final String debugPath = MirrorTransforms.decode(new byte[]{});
    private static final String releasePath = MirrorTransforms.decode(new byte[]{});
    /**
     * Uptime of the last scheduled send, held in memory only, so it starts at 0 in each process.
     */
    private static long lastSendTime = 0;

    public static void scheduleSend(Context context, AppInfo appInfo) {
        // elapsedRealtime is monotonic, so clock changes don't affect this gate; with lastSendTime
        // at 0, the first call passes once the device has been up 5 minutes (300000 ms).
        if (SystemClock.elapsedRealtime() - lastSendTime >= 300000) {
            lastSendTime = SystemClock.elapsedRealtime();
            Task.delay(4000L).continueWith(new ReportContinuation(context, appInfo), ExecutorPool.defaultExecutor);
        }
    }

    static void sendReport(Context context, AppInfo appInfo) {
        if (appInfo == null || context == null) {
            return;
        }
        long lastReportTime = Preferences.getLong("", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Also passes when the stored time is not before now, for example after the clock is set
        // back, so a future timestamp cannot block reports.
        if (currentTimeMillis <= lastReportTime || currentTimeMillis - lastReportTime >= 7200000) {
            if (NetworkUtils.isConnected(context)) {
                // The time is stored before the rate and sampling checks, so a disabled or
                // sampled-out run still starts a new 2 hour wait.
                Preferences.setLong("", currentTimeMillis);
                PropertyConfig legacySecureConfig = new LegacySecureConfig(context, appKey);
                int rate = legacySecureConfig.getInt(configKey, 10);
                if (rate <= 0) {
                    return;
                }
                // The rate defaults to 10 and is capped at 100 before being turned into 100 minus
                // rate: rate 10 passes 90, rate 250 passes 0.
                if (SampleUtils.isSampled(context, 100 - (rate > 100 ? 100 : rate), 100)) {
                    // A configured endpoint overrides the default, which is chosen by the app's
                    // debug flag.
                    String url = legacySecureConfig.getString(endpointKey, appInfo.isDebug() ? debugPath : releasePath);
                    HashMap<String, String> params = new HashMap<>(4);
                    params.put("pkg", "");
                    params.put("", String.valueOf(System.currentTimeMillis()));
                    params.put("", DeviceIds.getDeviceId(context));
                    params.put("", appInfo.getAppVersion());
                    params.put("", appInfo.getChannel());
                    params.put("", appInfo.getAppName());
                    params.put("", "" + appInfo.getBuildNumber());
                    params.put("", appInfo.getLanguage());
                    params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
                    postReport(context, url, params);
                }
            }
        }
    }

    private static void postReport(Context context, String url, @Nullable HashMap<String, String> params) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Requires a context and a non-empty URL; the parser reports success without reading the
        // response, and NoopCallback drops the result.
        new ZeusRequestLoader<>(context, new ReportRequest(url, params), new ResponseParser()).load(new NoopCallback());
    }

    private static class ResponseParser extends ResponseHandler<Boolean> {
        @Override
        public CloudResult<Boolean> parse(Response response) {
            return new CloudResult<>(true);
        }
    }

    private static class ReportRequest extends BaseRequest {
        private HashMap<String, String> params;
        private final String url;

        /**
         * The params are copied into a new map, so later changes to the caller's map don't reach
         * the request; null gives an empty map.
         */
        ReportRequest(String url, HashMap<String, String> params) {
            this.url = url;
            if (params == null) {
                this.params = new HashMap<>();
            } else {
                this.params = new HashMap<>(params);
            }
        }

        @Override
        public String getMethod() {
            return "";
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        @Override
        protected Map<String, String> getParams() {
            return this.params;
        }
    }
}
