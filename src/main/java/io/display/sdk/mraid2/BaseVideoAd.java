// Stand-in for the display.io SDK's video ad base (io.display.sdk.mraid2.BaseVideoAd) under the bundled VAST
// ads: reads the video's config from the ad, caches the video file, builds the player with the bundled
// start/complete/error/click listeners and plays the cached file (or the URL when caching fails).
package io.display.sdk.mraid2;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.RelativeLayout;

import io.display.sdk.cache.MediaCache;
import io.display.sdk.exception.AdLoadException;
import io.display.sdk.SdkException;
import io.display.sdk.mraid.VideoPlayer;

import org.json.JSONObject;

public abstract class BaseVideoAd extends VideoAd {
    public abstract static class OnEventListener {
        public abstract void onEvent();
    }

    public OnEventListener clickListener;
    public OnEventListener completionListener;
    public JSONObject config;
    public String videoUrl;
    public double startPosition;
    public boolean initialized;

    public BaseVideoAd(String placementId, JSONObject data, JSONObject params) {
        super(placementId, data, params);
    }

    protected abstract void configurePlayer();

    /** The ad's video config: its "config" object with the video "url". */
    protected void loadConfig() throws SdkException {
        config = adData.optJSONObject("config");
        if (config == null || config.optString("url").isEmpty()) {
            config = null;
            throw new SdkException("no video config in ad " + adId);
        }
    }

    @Override
    public void initAd() {
        try {
            loadConfig();
            videoUrl = config.optString("url");
            for (OnPreloadListener listener : preloadListeners) {
                listener.onSuccess();
            }
        } catch (SdkException e) {
            for (OnPreloadListener listener : preloadListeners) {
                listener.onError();
            }
        }
    }

    protected void createPlayer() throws SdkException {
        Context context = getContext();
        if (context == null) {
            throw new SdkException("no context for the video player");
        }
        videoPlayer = new VideoPlayer();
        configurePlayer();
        videoPlayer.setListener(new VideoStartListener(this));
        videoPlayer.setListener(new VideoCompletionListener(this));
        videoPlayer.setListener(new VideoErrorListener(this));
        videoPlayer.setListener(new VideoClickListener(this, "click"));
        videoPlayer.prepare(context);
    }

    protected void setupVideoView() throws SdkException {
        if (videoPlayer == null || videoPlayer.getView() == null) {
            throw new SdkException("video player not created");
        }
        videoPlayer.getView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void initPlayer() throws SdkException {
        createPlayer();
        setupVideoView();
    }

    /** Caches the video, then plays it from the start position. */
    public void startPlayback() {
        if (videoUrl == null) {
            try {
                loadConfig();
                videoUrl = config.optString("url");
            } catch (SdkException e) {
                if (errorListener != null) {
                    errorListener.onError();
                }
                return;
            }
        }
        MediaCache cache = new MediaCache(videoUrl);
        cache.setListener(new VideoLoadedListener(this, cache));
        cache.load();
    }

    public View getAdView() throws AdLoadException {
        if (videoPlayer == null || videoPlayer.getView() == null) {
            throw new AdLoadException();
        }
        return videoPlayer.getView();
    }

    protected void createView() {
        if (videoPlayer != null) {
            videoPlayer.getView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getAdHeight()));
        }
    }

    public void onLoaded() {
        loaded = true;
    }

    public void startVideo() {
        fireImpressionBeacon();
    }

    public void onComplete() {
        if (adListener != null) {
            adListener.onAdCompleted(this);
        }
    }

    void handleClick(String event) {
        String clickUrl = config != null ? config.optString("clickUrl") : "";
        if (!clickUrl.isEmpty()) {
            openClickUrl(clickUrl);
        }
    }
}
