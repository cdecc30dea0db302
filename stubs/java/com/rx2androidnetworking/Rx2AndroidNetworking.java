// Stand-in for Fast Android Networking's RxJava2 flavour (com.rx2androidnetworking, not served):
// GET requests with headers, query parameters and a tag, answered as a Single of the body text
// (an ANError for a failed call or a non-2xx answer).
package com.rx2androidnetworking;

public final class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder get(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }
}
