/*
 * Receives the outcome of the enqueued call and delivers it to the request's listener on the main
 * thread. If already on that thread it calls the listener directly; otherwise it posts
 * ErrorNotifier or SuccessNotifier to a main-thread Handler created when first needed. On success
 * the body is decoded here and kept in the body field for SuccessNotifier, before the optional
 * parser runs. Both outcomes are also logged to the account handler with the URL.
 */
package org.f.a.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;

/**
 * 描述: 异步请求接口实现类.
 */
class ResponseCallback implements Callback {
    final OkHttpRequest client;
    /**
     * Decoded response text, set in onResponse before SuccessNotifier is posted.
     */
    String body;

    ResponseCallback(OkHttpRequest client) {
        this.client = client;
        body = null;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Listeners are called only on the main thread: directly when already on it, otherwise
        // through a posted ErrorNotifier.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Callback2 l = client.assembler.listener;
            if (l != null) {
                l.onFailure(-4113, e.getMessage());
                client.assembler.listener.onFinish();
            }
        } else {
            if (client.handler == null) {
                client.handler = new Handler(Looper.getMainLooper());
            }
            client.handler.post(new ErrorNotifier(this, e));
        }
        //打点，网络请求失败
        if (AccountManager2.getAccountHandler() != null) {
            // Logged on either delivery path, with the exception message as the result text.
            Bundle b = new Bundle();
            b.putString("url_s", client.assembler.url);
            b.putString("result_code_s", e.getMessage());
            AccountManager2.getAccountHandler().log(67244149, b);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // HTTP status is not checked, so any response resets the timeout retry count and its body
        // goes on to the parser or listener.
        client.retryCount.set(0);
        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();
        // The charset comes from the Content-Type header, falling back to UTF-8 if the header
        // names none or names one that fails to resolve.
        Charset charset = Util.UTF_8;
        if (contentType != null) {
            try {
                charset = contentType.charset(Util.UTF_8);
            } catch (Exception e) {

            }
        }

        try {
            // bytes() reads the whole body; a read failure goes straight to the listener with
            // -4113 on the current thread and returns before the success log.
            body = new String(responseBody.bytes(), charset.name());
        } catch (Exception e) {
            if (client.assembler.listener != null) {
                client.assembler.listener.onFailure(-4113, e.getMessage());
                client.assembler.listener.onFinish();
            }
            return;
        }


        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Callback2 l = client.assembler.listener;
            if (l != null) {
                try {
                    // Without a parser the raw text is the result; with one, parse(false, ...)
                    // runs, and an ApiException becomes onFailure with its own code and message,
                    // followed by onFinish either way.
                    if (client.assembler.parser == null) {
                        client.assembler.listener.onSuccess(body);
                    } else {
                        client.assembler.listener.onSuccess(client.assembler.parser.parse(false, body));
                    }
                } catch (ApiException e) {
                    client.assembler.listener.onFailure(e.getCode(), e.getMessage());
                }
                client.assembler.listener.onFinish();
            }
        } else {
            if (client.handler == null) {
                client.handler = new Handler(Looper.getMainLooper());
            }
            // SuccessNotifier repeats the parsing branch above on the main thread, reading the
            // body field stored here.
            client.handler.post(new SuccessNotifier(this));
        }
        //打点，网络请求成功
        if (AccountManager2.getAccountHandler() != null) {
            // Logged as success once the body is read, even if the parser later rejects it.
            Bundle b = new Bundle();
            b.putString("url_s", client.assembler.url);
            b.putString("result_code_s", "success");
            AccountManager2.getAccountHandler().log(67244149, b);
        }
    }
}
