// Stand-in for Fast Android Networking (com.androidnetworking, not served): GET requests with
// query parameters, run on OkHttp's threads, answers delivered on the main thread; cancelling by tag.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** Cancels every queued or running request made under the tag. */
    public static void forceCancel(Object tag) {
        ANRequestQueue.cancelRequestWithGivenTag(tag);
    }
}
