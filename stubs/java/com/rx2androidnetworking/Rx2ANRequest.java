// Stand-in for Fast Android Networking's RxJava 2 request (com.rx2androidnetworking.Rx2ANRequest):
// one GET over OkHttp when the Single is subscribed, the body as text or parsed with Gson; disposing
// or AndroidNetworking.forceCancel(tag) cancels it. A request made under a tag goes to the address of
// the setting "request.<tag>.url" (system property or assets/service_endpoints.properties) when one
// is set, with the same headers and query.
package com.rx2androidnetworking;

import android.app.Application;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.internal.ANRequestQueue;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.d.core.ServiceEndpoints;

public class Rx2ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final HttpUrl url;
    private final Object tag;
    private final Map<String, String> headers;

    Rx2ANRequest(HttpUrl url, Object tag, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
    }

    public Single<String> getStringSingle() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                if (url == null) {
                    emitter.onError(new ANError(0, "invalid url"));
                    return;
                }
                Request.Builder request = new Request.Builder().url(url).get();
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    if (h.getValue() != null) {
                        request.header(h.getKey(), h.getValue());
                    }
                }
                final Call call = CLIENT.newCall(request.build());
                ANRequestQueue.addRequest(tag, call);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try (Response response = call.execute()) {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        emitter.onSuccess(body);
                    } else {
                        emitter.tryOnError(new ANError(response.code(), "responseFromServerError: " + body));
                    }
                } catch (java.io.IOException e) {
                    emitter.tryOnError(new ANError(0, "connectionError: " + e.getMessage()));
                } finally {
                    ANRequestQueue.finish(tag, call);
                }
            }
        });
    }

    public <T> Single<T> getObjectSingle(final Class<T> type) {
        return getStringSingle().map(new io.reactivex.functions.Function<String, T>() {
            @Override
            public T apply(String body) throws Exception {
                T value = new Gson().fromJson(body, type);
                if (value == null) {
                    throw new ANError(0, "parseError: empty answer");
                }
                return value;
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> query = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private Object tag;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public GetRequestBuilder addQueryParameter(String key, String value) {
            query.put(key, value);
            return this;
        }

        public Rx2ANRequest build() {
            String target = url;
            if (tag != null) {
                String configured = ServiceEndpoints.get(currentApplication(), "request." + tag + ".url");
                if (configured != null && !configured.isEmpty()) {
                    target = configured;
                }
            }
            HttpUrl parsed = target == null ? null : HttpUrl.parse(target);
            if (parsed != null) {
                HttpUrl.Builder builder = parsed.newBuilder();
                for (Map.Entry<String, String> e : query.entrySet()) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
                parsed = builder.build();
            }
            return new Rx2ANRequest(parsed, tag, headers);
        }

        private static Application currentApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
