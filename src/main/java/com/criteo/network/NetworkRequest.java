package com.criteo.network;

import com.criteo.AdSdk;
import com.criteo.config.ConfigParser;
import com.criteo.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's HTTP requests (run by the request tasks off the main thread): JSON ad requests, plain
 * GET/POST, and the creative fetches of banners and interstitials. Failed requests count up
 * errorCount; once it reaches the config's try_max_requests the zone of that ad type is blocked.
 */
public class NetworkRequest {

    /** Errors are shown for every display. */
    public static final int DISPLAY_ALL = 0;

    /** Failed requests since the last success (a success resets it). */
    public static int errorCount;

    private final Set<AdSdk.ADType> running = new HashSet<>();

    public enum ResponseError {
        NETWORK(1, "network error"),
        HTTP(2, "http error"),
        PARSE(3, "invalid response"),
        MISCELLANEOUS(4, "miscellaneous error");

        private final int code;
        private final String message;

        ResponseError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface OnNetworkRequestListener {
        void onSuccess(JSONObject response, String requestId);

        void onError(int code, String message, String requestId, int display);
    }

    public interface onBlockZoneIdListener {
        void onBlockZoneId(AdSdk.ADType adType);
    }

    public interface onDisplayJavascriptListnerBanner {
        void onSuccess(Object creative);

        void onFailure();
    }

    public interface onDisplayJavascriptListnerInterstitial {
        void onSuccess(Object creative);

        void onFailure();
    }

    /** POSTs the params as JSON; the answer as JSON, or a ResponseError. */
    Object requestJson(String url, JSONObject params, AdSdk.ADType adType) {
        synchronized (running) {
            running.add(adType);
        }
        Object body = sendPostRequest(url, params);
        if (!(body instanceof String)) {
            return body;
        }
        try {
            return new JSONObject((String) body);
        } catch (Exception e) {
            errorCount++;
            return ResponseError.PARSE;
        }
    }

    Object sendGetRequest(String url) {
        return send(url, "GET", null);
    }

    Object sendPostRequest(String url, JSONObject params) {
        return send(url, "POST", params == null ? null : params.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The creative's text, or null when it could not be fetched. */
    Object fetchString(String url) {
        Object body = send(url, "GET", null);
        return body instanceof String ? body : null;
    }

    /** The request of the ad type ends; too many failures block its zone. */
    void finishRequest(AdSdk.ADType adType, onBlockZoneIdListener listener) {
        synchronized (running) {
            running.remove(adType);
        }
        int max = ConfigParser.config == null ? 0 : ConfigParser.config.tryMaxRequests();
        if (listener != null && max > 0 && errorCount >= max) {
            listener.onBlockZoneId(adType);
        }
    }

    private Object send(String url, String method, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                errorCount++;
                return ResponseError.HTTP;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Logger.log("criteo.Stories.NetworkRequest", "request failed: " + e);
            errorCount++;
            return ResponseError.NETWORK;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
