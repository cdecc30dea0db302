/*
 * Builds and caches one OkHttp client and offers small helpers for running calls and checking
 * responses. The client gets a remotely configured connect timeout, 20-second read and write
 * timeouts, followed redirects and retries on connection failure.
 */
package com.fennomex.camera.lite.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.dorravio.library.RemoteConfig;
import org.interlaken.common.net.NetworkUtils;

public class HttpUtils {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        // Built once, so later changes to the remote timeout do not reach the cached client.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(getConnectTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * 获取请求连接超时时间
     *
     * @return The 获取请求连接超时时间
     */
    public static int getConnectTimeout() {
        int cloudTimeout = RemoteConfig.getInt("DwrJ4s", 15);
        // values below 10 fall back to the default
        if (cloudTimeout < 10) {
            return 15;
        }

        return cloudTimeout;
    }

    public static boolean isGzipResponse(Response response) {
        String contentEncoding = response.header("Content-Encoding");
        // Matches only when the whole header value is gzip, in any letter case.
        if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
            return true;
        }
        return false;
    }

    public static Response execute2(OkHttpClient client, Request request) throws Exception {
        Call call = client.newCall(request);
        // Blocks the calling thread until the response arrives or the call throws.
        return call.execute();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
