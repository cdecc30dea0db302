/*
 * Receives OkHttp results on OkHttp's worker thread and moves them to the main thread. A transport
 * failure becomes a NetworkFailureDelivery, a response that was read becomes a ResponseDelivery,
 * and an error while reading becomes a FailureDelivery.
 */
package com.peltevio.sdk.push.network;

import android.text.TextUtils;

import com.peltevio.sdk.push.request.HttpRequest;
import com.peltevio.sdk.push.callback.FailureCallback;
import com.peltevio.sdk.push.callback.SuccessCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseCallback implements Callback {
    /**
     * callback receives failures and listener receives successes. Either may be null, which the
     * deliveries check.
     */
    final FailureCallback callback;
    final HttpRequest request;
    final SuccessCallback listener;

    ResponseCallback(FailureCallback callback, HttpRequest request, SuccessCallback listener) {
        this.callback = callback;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpClientManager.mainHandler.post(new NetworkFailureDelivery(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body is read fully here, off the main thread, because OkHttp lets a body be
            // consumed only once. An encoded body is kept byte for byte as ISO-8859-1 text.
            String body = TextUtils.isEmpty(response.header("Content-Encoding")) ? response.body().string()
                    : new String(response.body().bytes(), "ISO-8859-1");
            // Only the status code is judged here. ResponseDelivery decides what happens to a
            // non-2xx response.
            boolean successful = response.isSuccessful();
            HttpClientManager.mainHandler.post(new ResponseDelivery(this,
                    successful, body, response));
        } catch (Throwable e) {
            e.printStackTrace();
            HttpClientManager.mainHandler.post(new FailureDelivery(callback, e, request));
        }
    }
}
