package org.teltabex.xut.request;

import android.content.Context;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

import org.json.JSONException;
import org.json.JSONObject;

import org.d.core.ServiceEndpoints;
import org.d.device.PackageUtils;
import org.galsatia.request.PostRequest;
import org.teltabex.scheduler.ConfigProvider;

/**
 * Posts the app's key and token (from the ConfigProvider the scheduler was started with), package
 * and version as JSON to the address of "teltabex.api.url".
 */
public class ApiRequest extends PostRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Context context;
    private final ConfigProvider provider;

    public ApiRequest(Context context, ConfigProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public void writeBody(BufferedSink sink) throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("key", provider != null ? provider.getKey() : null);
            body.put("token", provider != null ? provider.getToken() : null);
            body.put("package", context.getPackageName());
            body.put("version_code", PackageUtils.getVersionCode(context));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        sink.writeUtf8(body.toString());
    }

    @Override
    public MediaType getMediaType() {
        return JSON;
    }

    @Override
    public String getUrl() {
        return ServiceEndpoints.get(context, "teltabex.api.url");
    }

    @Override
    public String getEndpoint() {
        return "teltabex_api";
    }
}
