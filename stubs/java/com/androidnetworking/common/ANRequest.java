// Stand-in for Fast Android Networking (com.androidnetworking.common.ANRequest): one request, sent
// through OkHttp; the body text or the error goes to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final HttpUrl url;

    ANRequest(HttpUrl url) {
        this.url = url;
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (url == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new ANError(0, "invalid url"));
                }
            });
            return;
        }
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new ANError(0, "connectionError: " + e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            listener.onResponse(body);
                        } else {
                            listener.onError(new ANError(code, "responseFromServerError: " + body));
                        }
                    }
                });
            }
        });
    }

    public static class GetRequestBuilder {
        private final HttpUrl.Builder url;

        public GetRequestBuilder(String url) {
            HttpUrl parsed = HttpUrl.parse(url);
            this.url = parsed == null ? null : parsed.newBuilder();
        }

        public GetRequestBuilder addQueryParameter(Map<String, String> params) {
            if (url != null && params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url == null ? null : url.build());
        }
    }
}
