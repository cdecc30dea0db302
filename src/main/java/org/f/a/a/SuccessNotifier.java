/*
 * Runnable posted by ResponseCallback.onResponse to finish a success on the main thread. It reads
 * the stored body text and passes it on either raw or through the assembler's parser with
 * parse(false, ...), turns an ApiException into onFailure with its code and message, and then
 * calls onFinish.
 */
package org.f.a.a;

import org.f.a.a.a.Callback2;

/**
 * Name: SuccessNotifier.java
 * Description: 回调给注册请求的主线程
 */
class SuccessNotifier implements Runnable {
    final ResponseCallback callback;

    SuccessNotifier(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Callback2 l = callback.client.assembler.listener;
        if (l != null) {
            try {
                if (callback.client.assembler.parser == null) {
                    callback.client.assembler.listener.onSuccess(callback.body);
                } else {
                    callback.client.assembler.listener.onSuccess(callback.client.assembler.parser.parse(false, callback.body));
                }
            } catch (ApiException e) {
                callback.client.assembler.listener.onFailure(e.getCode(), e.getMessage());
            }
            callback.client.assembler.listener.onFinish();
        }
    }
}
