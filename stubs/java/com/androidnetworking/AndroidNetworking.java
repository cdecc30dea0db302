// Stand-in for Fast Android Networking (com.androidnetworking, not served): GET requests with
// query parameters, run on OkHttp's threads, answers delivered on the main thread; tagged requests
// can be cancelled by tag.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** The client tagged requests (the Rx2 flavour) run on. */
    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /** Cancels the queued and running requests made with this tag. */
    public static void forceCancel(Object tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
