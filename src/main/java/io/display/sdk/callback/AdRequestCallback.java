// Stand-in for the display.io SDK (io.display.sdk.callback.AdRequestCallback): hears an ad request end,
// with no ads (onRequested) or with the queue of ads it got.
package io.display.sdk.callback;

import io.display.sdk.AdQueue;

public interface AdRequestCallback {
    void onRequested();

    void onResponse(AdQueue queue);
}
