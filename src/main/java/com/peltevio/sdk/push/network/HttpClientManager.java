/*
 * Sends HttpRequests as asynchronous OkHttp POSTs through one lazily built client, and tracks each
 * in-flight Call under an int id. sendRequest builds the body, enqueues the call with a
 * ResponseCallback and returns the id. A failure before enqueue instead posts a FailureDelivery
 * and returns -1. Every result is posted to mainHandler, which getClient creates together with the
 * client. Each delivery path ends in cancelCall, which cancels the Call and forgets it, while
 * reset cancels every tracked call at once.
 */
package com.peltevio.sdk.push.network;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.peltevio.sdk.push.request.HttpRequest;
import com.peltevio.sdk.push.callback.FailureCallback;
import com.peltevio.sdk.push.callback.SuccessCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClientManager {

    /**
     * Ids start at Integer.MIN_VALUE + 1 and rise by one for each request that is enqueued.
     */
    private static AtomicInteger requestIds = new AtomicInteger(Integer.MIN_VALUE + 1);

    /**
     * Main-thread handler used by every delivery. It stays null until getClient first runs, which
     * is why sendRequest calls getSharedClient before it may post.
     */
    static Handler mainHandler = null;

    private static volatile OkHttpClient client = null;

    private static MediaType textType =
        MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType jsonType =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * Tracked calls keyed by request id. Every read and write locks on this array.
     */
    private static SparseArray<Call> calls = new SparseArray<>();


    public static OkHttpClient getClient() {
        // Double-checked locking: client is volatile, so a thread that sees it non-null also sees
        // the fully built client. mainHandler is set before client, inside the lock.
        if (client == null) {
            synchronized (HttpClientManager.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // The connect, write and read timeouts are each 30000 ms, that is 30 s.
                    builder.connectTimeout(
                            30000L, TimeUnit.MILLISECONDS);
                    builder.writeTimeout(
                            30000L, TimeUnit.MILLISECONDS);
                    // Hostname checks are handed to the platform default verifier.
                    configureSsl(builder);
                    builder.readTimeout(
                            30000L, TimeUnit.MILLISECONDS);

                    mainHandler = new Handler(Looper.getMainLooper());
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * Cancels and drops all tracked calls. The existing client is kept.
     */
    public static void reset() {
        if (calls != null) {
            synchronized (calls) {
                for (int i = 0; i < calls.size(); i++) {
                    Call call = calls.valueAt(i);
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
                // Clearing inside the same lock as the cancels means no call stored in between is
                // dropped without being cancelled.
                calls.clear();
            }
        }
        // Makes sure the client and mainHandler exist after a reset.
        getClient();
    }

    public static OkHttpClient getSharedClient() {
        return getClient();
    }

    private static void configureSsl(OkHttpClient.Builder builder) {
        builder.hostnameVerifier(new PlatformHostnameVerifier());
    }

    private static Call findCall(int requestId) {
        synchronized (calls) {
            return calls.get(requestId);
        }
    }

    public static int sendRequest(HttpRequest request) {
        getSharedClient();

        SuccessCallback successCallback = request.getSuccessCallback();
        FailureCallback failureCallback = request.getFailureCallback();
        String url = request.getUrl();

        RequestBody body;

        try {
            byte[] bytes = request.getBody();
            // A binary body is sent as raw bytes under text/plain. Any other body is decoded with
            // the request's charset and sent as JSON text.
            if(request.isBinary()) {
                body = RequestBody.create(textType, bytes);
            } else {
                String json = new String(bytes, request.getCharset());
                body = RequestBody.create(jsonType, json);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new FailureDelivery(failureCallback, e, request));
            return -1;
        }

        Request.Builder requestBuilder = new Request.Builder();

        Headers headers = request.getHeaders();
        if (headers != null) {
            requestBuilder.headers(headers);
        }

        try {
            // OkHttp throws here for a malformed or non-http(s) URL, which is reported the same
            // way.
            requestBuilder.url(url);
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(new FailureDelivery(failureCallback, e, request));
            return -1;
        }

        requestBuilder.post(body);

        Request okhttpRequest = requestBuilder.build();

        Call call = client.newCall(okhttpRequest);
        // The id is assigned and stored before enqueue, so every later delivery can find the call
        // through request.getRequestId().
        int requestId = requestIds.getAndIncrement();
        request.setRequestId(requestId);
        storeCall(requestId, call);
        call.enqueue(new ResponseCallback(failureCallback, request, successCallback));

        return requestId;
    }

    public static void removeCall(int requestId) {
        synchronized (calls) {
            calls.remove(requestId);
        }
    }

    private static void storeCall(int requestId, Call call) {
        synchronized (calls) {
            calls.put(requestId, call);
        }
    }

    /**
     * Cancels and forgets a tracked call. Returns false when no client exists, no calls are
     * tracked, the id is -1 or no call matches.
     */
    public static boolean cancelCall(int requestId) {
        synchronized (calls) {
            if (client == null || calls.size() <= 0 || requestId == -1) {
                return false;
            }
        }

        // The lock is released between the checks and this lookup. findCall and removeCall each
        // take the lock again, and a missing call gives false.
        Call call = findCall(requestId);

        if (call == null) {
            return false;
        }

        if (!call.isCanceled()) {
            call.cancel();
        }

        // Removing the call after cancelling it makes a second cancelCall for the same id return
        // false.
        removeCall(requestId);
        return true;
    }
}
