/*
 * Application interceptor that runs the request's converters around the network call: transformOut
 * may replace the outgoing request, transformIn sees the response, and the converter list is
 * cleared after a successful pass. A SocketTimeoutException on the first attempt leads to further
 * attempts limited by the shared retryCount of the owning OkHttpRequest.
 */
package org.f.a.a;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.f.a.a.a.Converter;

/**
 * Name: RetryInterceptor.java
 * Description: 请求重试拦截器
 */
class RetryInterceptor implements Interceptor {
    final OkHttpRequest client;

    RetryInterceptor(OkHttpRequest client) {
        this.client = client;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Without converters the request goes out unchanged, with no timeout retry handling.
        if (client.assembler == null || client.assembler.processors == null) {
            return chain.proceed(request);
        }

        //请求预处理
        try {
            for (Converter converter : client.assembler.processors) {
                // Converters chain: each receives the request returned by the previous one, and a
                // null result keeps the current request.
                Request r = (Request) converter.transformOut(request);
                if (r != null) {
                    request = r;
                }
            }
        } catch (Exception e) {
            // intercept may only throw IOException, so any other exception is wrapped in one.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }

        try {
            Response response = chain.proceed(request);
            applyTransformIn(response);
            client.assembler.processors.clear();
            return response;
        } catch (SocketTimeoutException e) {
            // getAndAdd returns the previous value: at 0 the loop runs once and the count becomes
            // 1; at 1 or more it exits at once, and the final proceed below runs instead.
            while (client.retryCount.getAndAdd(1) < 1) {
                try {
                    Response response = chain.proceed(request);
                    applyTransformIn(response);
                    client.assembler.processors.clear();
                    return response;
                } catch (SocketTimeoutException ex) {
                    continue;
                } catch (Exception ex) {
                    // A non-timeout failure gets one more plain attempt, without transformIn or
                    // clearing the list; that attempt's exceptions propagate.
                    return chain.proceed(request);
                }
            }
        } catch (Exception e) {
            return chain.proceed(request);
        }


        // Reached when the retry loop ends without a response; this last attempt likewise skips
        // transformIn.
        return chain.proceed(request);
    }

    private void applyTransformIn(Response response) {
        try {
            // The first exception ends the loop, so later converters are not called.
            for (Converter converter : client.assembler.processors) {
                converter.transformIn(response);
            }
        } catch (Exception e) {
            // A failing converter leaves the response as it is, so it is still returned to the caller.
        }
    }
}
