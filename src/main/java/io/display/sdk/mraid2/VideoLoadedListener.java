/*
 * Starts video playback once the media cache finishes: success calls onLoaded and plays the cached
 * URI, while failure falls back to the remote videoUrl.
 */
package io.display.sdk.mraid2;

import android.net.Uri;

import io.display.sdk.cache.MediaCache;

class VideoLoadedListener extends MediaCache.OnLoadedListener {
    final MediaCache loader;
    final BaseVideoAd videoAd;

    VideoLoadedListener(BaseVideoAd baseVideoAd, MediaCache videoLoader) {
        this.videoAd = baseVideoAd;
        this.loader = videoLoader;
    }

    @Override
    public void onError() {
        // Both paths reset the player first and play from startPosition.
        this.videoAd.videoPlayer.reset();
        this.videoAd.videoPlayer.play(Uri.parse(this.videoAd.videoUrl),
                this.videoAd.startPosition);
    }

    @Override
    public void onSuccess() {
        this.videoAd.onLoaded();
        this.videoAd.videoPlayer.reset();
        this.videoAd.videoPlayer.play(this.loader.getUri(),
                this.videoAd.startPosition);
    }
}
