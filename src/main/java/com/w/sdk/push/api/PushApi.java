package com.w.sdk.push.api;

import android.content.Context;

import com.peltevio.sdk.push.handler.PushMessageStore;
import com.peltevio.sdk.push.model.PushMessage;
import com.w.sdk.push.http.HttpClient2;
import com.w.sdk.push.request.BindDeviceRequest;
import com.w.sdk.push.response.ApiResponseHandler;

import java.util.List;

/**
 * The push client's calls: bind the device's token with the push server, and read the messages
 * received and not yet handled.
 */
public final class PushApi {
    private PushApi() {
    }

    public static int bind(Context context, String clientId, String token, ApiResponseHandler callback) {
        return HttpClient2.enqueue(new BindDeviceRequest(context, clientId, token,
                callback.getResponseListener(), callback.getErrorListener()));
    }

    public static List<PushMessage> fetchMessages(Context context) {
        return PushMessageStore.getPendingMessages(context);
    }
}
