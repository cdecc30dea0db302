/*
 * Runs on the main thread to turn a response into a callback. A successful status with a non-empty
 * body is decompressed if encoded, parsed as a JSON object and passed to the success listener
 * inside a PushResult. Anything else goes to the failure callback. Every path ends with cancelCall
 * on the request's id.
 */
package com.peltevio.sdk.push.network;

import android.text.TextUtils;

import com.peltevio.sdk.push.callback.PushError;
import com.peltevio.sdk.push.callback.PushResult;
import com.peltevio.sdk.push.util.Compressor;

import okhttp3.Response;

import org.json.JSONObject;

class ResponseDelivery implements Runnable {
    final boolean successful;
    final String body;
    final Response response;
    final ResponseCallback owner;

    ResponseDelivery(ResponseCallback owner, boolean successful, String body, Response response) {
        this.owner = owner;
        this.successful = successful;
        this.body = body;
        this.response = response;
    }

    @Override
    public void run() {
        // A non-2xx status and an empty body both take the "No content in response" path, so a
        // non-2xx error body is never passed on.
        if (successful && !TextUtils.isEmpty(body)) {

            try {
                String oriMsg;
                String charset = owner.request.getCharset();
                // A non-empty Content-Encoding header sends the body through the matching
                // Compressor to be decompressed. The body holds the encoded bytes as ISO-8859-1 text;
                // the decoded bytes are read with the request's charset.
                if (response.headers() != null &&
                        !TextUtils.isEmpty(response.headers().get("Content-Encoding"))) {

                    // ISO-8859-1 maps each char back to exactly one byte, which restores the bytes
                    // as ResponseCallback read them.
                    byte[] compressMsg = body.getBytes("ISO-8859-1");
                    Compressor compressor = Compressor.
                            getInstance(response.headers().get("Content-Encoding"));
                    oriMsg = new String(compressor.decompress(compressMsg), charset);
                } else {
                    oriMsg = body;
                }

                // A body that is not a JSON object throws here and is reported as a failure.
                JSONObject json = new JSONObject(oriMsg);
                PushResult pushResult = new PushResult();
                pushResult.data = json;
                if (owner.listener != null) {
                    // The second argument is always null here.
                    owner.listener.onSuccess(pushResult, null);
                }

                HttpClientManager.cancelCall(owner.request.getRequestId());
            } catch (Throwable e) {
                e.printStackTrace();
                if (owner.callback != null) {
                    owner.callback.onFailure(new PushError(e));
                }
                HttpClientManager.cancelCall(owner.request.getRequestId());
            }
        } else {
            if (owner.callback != null) {
                owner.callback.onFailure(new PushError("No content in response"));
            }
            HttpClientManager.cancelCall(owner.request.getRequestId());
        }
    }
}
