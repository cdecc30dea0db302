/*
 * Posts one report per event. scheduleReport waits one second, then DispatchTask calls sendReport,
 * which gathers app, device and event values into a string map and posts it through a request
 * loader whose result is ignored.
 */
package analytics.upload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.dispatch.ExecutorPool;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.zenlatec.analytics.EventSource;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.CoreSettings;
import org.device.core.util.DeviceIdUtils;
import org.d.device.PackageUtils;
import org.device.core.util.StringCodec;
import org.galsatia.BaseZeusRequest;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.parser.ZeusResponseParser;

/**
 * 通用事件发送类
 */
class EventReporter {

    /**
     * Decoded once when the class is initialized and shared by every report.
     */
    private static final String reportUrl = StringCodec.decode(new byte[]{});

    static void scheduleReport(Context context, EventSource zeusEvent, int mode, String eventName) {
        // continueWith runs DispatchTask after the delay on ExecutorPool.defaultExecutor, so
        // sendReport runs off the caller's thread.
        Task.delay(1000)
                .continueWith(new DispatchTask(context, zeusEvent, mode, eventName),
                        ExecutorPool.defaultExecutor);
    }

    static void sendReport(Context context, EventSource zeusEvent, int mode, String eventName) {
        // Every value is stored as a string; the version code, the mode and the settings version
        // are turned into text by concatenation.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("", context.getPackageName());
        params.put("", "" + PackageUtils.getVersionCode(AnalyticsCore.getContext()));
        params.put("", zeusEvent.getSourceId());
        params.put("", zeusEvent.getSourceName());
        params.put("", DeviceIdUtils.getClientId(context));
        params.put("", "" + mode);
        params.put("", "" + CoreSettings.getVersion(context));
        params.put("", eventName);

        postRequest(context, reportUrl, params);
    }

    private static void postRequest(Context context, String url, @Nullable HashMap<String, String> params) {
        // Returns without sending anything, and without any callback, when there is no context or
        // when the url is null or empty.
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        BaseZeusRequest request = new ReportRequest(url, params);
        // load hands the outcome to NoOpCallback.
        ZeusRequestLoader<Boolean> zeusRequestLoader = new ZeusRequestLoader<>(context, request, new ResponseParser());
        zeusRequestLoader.load(new NoOpCallback());
    }

    private static class ReportRequest extends BaseZeusRequest {

        private HashMap<String, String> params;
        private final String url;

        ReportRequest(String url, HashMap<String, String> params) {
            this.url = url;
            // A null map becomes an empty one, and a given map is copied, so later changes made by
            // the caller do not reach the request.
            if (params == null) {
                this.params = new HashMap<>();
            } else {
                this.params = new HashMap<>(params);
            }
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        public String getMethod() {
            return "";
        }
    }

    private static class ResponseParser extends ZeusResponseParser<Boolean> {

        @Override
        public CloudResult<Boolean> parseResponse(Response response) {
            // Any response, whatever its status, yields true.
            return new CloudResult<>(true);
        }
    }
}
