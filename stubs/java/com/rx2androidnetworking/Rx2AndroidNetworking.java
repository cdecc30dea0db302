// Stand-in for Fast Android Networking's RxJava 2 API (com.rx2androidnetworking, not served): GET
// requests answered as Singles.
package com.rx2androidnetworking;

public final class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder get(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }
}
