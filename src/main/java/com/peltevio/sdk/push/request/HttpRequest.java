package com.peltevio.sdk.push.request;

import com.peltevio.sdk.push.callback.FailureCallback;
import com.peltevio.sdk.push.callback.SuccessCallback;
import com.peltevio.sdk.push.util.Compressor;

import okhttp3.Headers;

/**
 * A POST to the push server with its callbacks.
 */
public abstract class HttpRequest {
    private final SuccessCallback successCallback;
    private final FailureCallback failureCallback;
    private int requestId;

    protected HttpRequest(SuccessCallback successCallback, FailureCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    public abstract String getUrl();

    public abstract byte[] getBody() throws Exception;

    /** Binary bodies go as they are; text bodies as JSON. */
    public boolean isBinary() {
        return false;
    }

    public String getCharset() {
        return "UTF-8";
    }

    public Headers getHeaders() {
        return new Headers.Builder().add("Accept-Encoding", Compressor.acceptEncoding()).build();
    }

    public SuccessCallback getSuccessCallback() {
        return successCallback;
    }

    public FailureCallback getFailureCallback() {
        return failureCallback;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }
}
