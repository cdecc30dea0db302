// Stand-in for Fast Android Networking (com.androidnetworking, not served): GET requests with
// query parameters, run on OkHttp's threads, answers delivered on the main thread.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
