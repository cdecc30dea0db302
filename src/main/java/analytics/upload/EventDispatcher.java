package analytics.upload;

import android.content.Context;

import analytics.dispatch.ExecutorPool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenlatec.analytics.EventSource;
import org.zenlatec.analytics.core.EndpointHelper;
import org.zenlatec.analytics.core.UploadClient;

/**
 * Reports a module event straight to the analytics address, for when no analytics service is up.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void report(final Context context, final String eventName, final EventSource source) {
        final String url = EndpointHelper.getProdUrl();
        if (context == null || url == null) {
            return;
        }
        ExecutorPool.defaultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject packet = new JSONObject();
                try {
                    packet.put("header", new JSONObject()
                            .put("package", context.getPackageName())
                            .put("product", source.getSourceId())
                            .put("channel", source.getSourceName()));
                    packet.put("events", new JSONArray().put(new JSONObject()
                            .put("module", eventName)
                            .put("time", System.currentTimeMillis())));
                } catch (JSONException ignore) {
                }
                UploadClient.postJson(url, packet.toString());
            }
        });
    }
}
