// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveContentController): hears the progress of
// a unit's content.
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveContentController {
    VideoContentListener listener;

    public void setEventsListener(VideoContentListener listener) {
        this.listener = listener;
    }

    void completed() {
        if (listener != null) {
            listener.onProgress(100, 100);
            listener.onCompleted();
        }
    }
}
