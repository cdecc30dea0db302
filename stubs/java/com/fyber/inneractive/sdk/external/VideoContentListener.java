// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.VideoContentListener).
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {
    void onProgress(int totalSeconds, int position);

    void onCompleted();

    void onPlayerError();
}
