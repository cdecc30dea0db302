package org.galvalor.stark.core.cache;

import android.content.Context;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;
import org.galsatia.request.PostRequest;
import org.galvalor.stark.config.UrlConfig;
import org.galvalor.stark.core.fetch.DeviceInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The strategy request NetworkAdSource sends: the units to resolve, the request id that becomes
 * each strategy's session id, the lookup type ("5" regular, "15" cached) and the device
 * description, as JSON to the strategy address (UrlConfig, cloud prop stark_config_url.prop).
 */
public class AdLoadTask extends PostRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context context;
    private final String sessionId;
    private final String type;
    private final String[] unitIds;

    public AdLoadTask(Context context, String sessionId, String type, String[] unitIds) {
        this.context = context;
        this.sessionId = sessionId;
        this.type = type;
        this.unitIds = unitIds;
    }

    @Override
    public String getUrl() {
        return UrlConfig.getInstance(context).getStrategyUrl();
    }

    @Override
    public String getEndpoint() {
        return "AD_Strategy";
    }

    @Override
    public MediaType getMediaType() {
        return JSON;
    }

    @Override
    public void writeBody(BufferedSink sink) throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("requestId", sessionId);
            body.put("type", type);
            JSONArray units = new JSONArray();
            if (unitIds != null) {
                for (String unitId : unitIds) {
                    units.put(unitId);
                }
            }
            body.put("unitIds", units);
            body.put("device", new JSONObject(DeviceInfo.buildRequestJson(context)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        sink.writeUtf8(body.toString());
    }
}
