/*
 * Posted to the main thread by ResponseCallback.onFailure to deliver a network error there: the
 * listener gets onFailure with -4113 and the exception's message, then onFinish.
 */
package org.f.a.a;

import java.io.IOException;

import org.f.a.a.a.Callback2;

class ErrorNotifier implements Runnable {
    final ResponseCallback callback;
    final IOException error;

    ErrorNotifier(ResponseCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        Callback2 l = callback.client.assembler.listener;
        if (l != null) {
            l.onFailure(-4113, error.getMessage());
            callback.client.assembler.listener.onFinish();
        }
    }
}
