// Stand-in for Fast Android Networking's RxJava2 flavour (com.rx2androidnetworking.Rx2ANRequest):
// one GET request through OkHttp, run when the Single is subscribed; disposing cancels it.
package com.rx2androidnetworking;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class Rx2ANRequest {
    private final Request request;

    Rx2ANRequest(Request request) {
        this.request = request;
    }

    public Single<String> getStringSingle() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) {
                if (request == null) {
                    emitter.onError(new ANError(0, "invalid url"));
                    return;
                }
                final Call call = AndroidNetworking.getClient().newCall(request);
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        emitter.onSuccess(body);
                    } else {
                        emitter.onError(new ANError(response.code(), "responseFromServerError: " + body));
                    }
                } catch (java.io.IOException e) {
                    emitter.tryOnError(new ANError(0, "connectionError: " + e.getMessage()));
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final HttpUrl.Builder url;
        private final Request.Builder request = new Request.Builder().get();

        public GetRequestBuilder(String url) {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            this.url = parsed == null ? null : parsed.newBuilder();
        }

        public GetRequestBuilder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder addHeaders(String name, String value) {
            if (value != null) {
                request.addHeader(name, value);
            }
            return this;
        }

        public GetRequestBuilder addQueryParameter(String name, String value) {
            if (url != null) {
                url.addQueryParameter(name, value);
            }
            return this;
        }

        public Rx2ANRequest build() {
            return new Rx2ANRequest(url == null ? null : request.url(url.build()).build());
        }
    }
}
