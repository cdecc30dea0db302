/*
 * Holds one shared StoreRequestClient that posts JSON through the DataRequester singleton.
 * Companion.getInstance creates it lazily with double-checked locking on the volatile static
 * field. sendRequest encodes the body as UTF-8, calls DataRequester.request on the calling thread
 * and passes the response straight to the listener.
 */
package com.fennomex.camera.lite.store.support;

import com.fennomex.camera.lite.network.DataRequester;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.nio.charset.Charset;

/**
 * 负责管理请求的实例
 *
 */
public final class StoreRequestClient {
    /**
     * volatile makes a client written inside the lock visible to threads that read the field
     * outside the lock in Companion.getInstance.
     */
    private static volatile StoreRequestClient instance;
    public static final Companion companion = new Companion(null);

    public static final StoreRequestClient getInstance() {
        return instance;
    }

    public static final void setInstance(StoreRequestClient client) {
        instance = client;
    }

    public final void sendRequest(String url, String requestJson, DataRequester.Listener listener, int type) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(requestJson, "requestJson");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        DataRequester.DataResponse response;

        DataRequester dq = DataRequester.getInstance();
        // With no DataRequester the request is skipped, but the listener is still called, with
        // null.
        if (dq != null) {
            Charset chs = Charsets.UTF_8;
            // The JSON is sent as bytes in the Charsets.UTF_8 encoding.
            byte[] body = requestJson.getBytes(chs);
            Intrinsics.checkExpressionValueIsNotNull(body, "(this as java.lang.String).getBytes(charset)");
            response = dq.request(url, body, type);
        } else {
            response = null;
        }

        listener.onDataResponse(response);
    }

    public static final class Companion {
        private Companion() {
        }

        public final StoreRequestClient getInstance() {
            // The first check avoids locking once the client exists; the second, inside the lock,
            // keeps two threads that both saw null from each creating a client.
            if (StoreRequestClient.getInstance() == null) {
                synchronized (this) {
                    if (StoreRequestClient.getInstance() == null) {
                        StoreRequestClient.setInstance(new StoreRequestClient());
                    }
                }
            }
            StoreRequestClient instance = StoreRequestClient.getInstance();
            // Reached only if the field is null after the locked block, for example when
            // setInstance(null) runs in between; it then throws.
            if (instance == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return instance;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
