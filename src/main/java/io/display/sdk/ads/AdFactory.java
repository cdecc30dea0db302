/*
 * Builds the only supported ad kind, a VAST video ad, and defines how it plays. createAd wraps the
 * URL and JSON settings in a VideoAd. initAd loads the config and passes the video URL to a
 * MediaCache, whose PreloadForwarder relays the result to the ad's preload listeners. show builds
 * the player, a ViewabilityTracker aimed at the video view, and the ad view. The tracker's
 * ViewabilityChangeHandler starts, plays and pauses the video, and CompletionForwarder routes the
 * end of playback to onComplete, which collapses the view and shows the end card.
 */
package io.display.sdk.ads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import io.display.sdk.cache.MediaCache;
import io.display.sdk.mraid2.BaseVideoAd;
import io.display.sdk.mraid2.TrackingMarker;
import io.display.sdk.mraid.ViewabilityTracker;
import io.display.sdk.exception.AdLoadException;
import io.display.sdk.SdkException;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONObject;

public class AdFactory {
    // only VAST video ads are built here; any other type yields null
    static BaseAd createAd(String adType, String adUrl, JSONObject settings, JSONObject extras) {
        // A null adType throws NullPointerException here, because equals is called on it.
        if (adType.equals("videoVast")) {
            VideoAd vastAd = new VideoAd(adUrl, settings, extras);
            // The built ad reports the type "video", not the requested "videoVast".
            vastAd.setType("video");
            return vastAd;
        }
        return null;
    }

    static class VideoAd extends BaseVideoAd implements TrackingMarker {
        /**
         * Created in show and started in onComplete, so show must run before playback can
         * complete.
         */
        ViewabilityTracker viewabilityTracker;
        /**
         * ViewabilityChangeHandler reads this to decide whether startPlayback still has to be
         * called.
         */
        boolean playbackStarted = false;

        public VideoAd(String adUrl, JSONObject configSettings, JSONObject extraSettings) {
            super(adUrl, configSettings, extraSettings);
        }

        @Override
        protected void configurePlayer() {
            // Autoplay is off so that playback depends on ViewabilityChangeHandler, which starts
            // it once more than half of the video is visible.
            this.videoPlayer.setAutoPlay(false);
            this.videoPlayer.setOption("soundControl", true);
            this.videoPlayer.setOption("showTimer", true);
            this.videoPlayer.setOption("continuous", true);
            this.videoPlayer.setOption("adLabel", true);
            this.videoPlayer.setOption("viewabilityChange", true);
            this.videoPlayer.setCompletionListener(new CompletionForwarder(this));
        }

        @Override
        public void onComplete() {
            super.onComplete();
            try {
                // On API 11 and above the view height is animated down to zero; on older versions
                // the player view is removed at once.
                if (Build.VERSION.SDK_INT >= 11) {
                    // collapse the ad view once the video has finished
                    View mView = getAdView();
                    int initHeight = mView.getLayoutParams().height;
                    RelativeLayout.LayoutParams params;
                    // A zero height returns here, which also skips starting the tracker and
                    // showing the end card; it also keeps HeightAnimationListener from dividing by
                    // zero.
                    if (initHeight == 0) {
                        return;
                    }
                    ValueAnimator animation = ValueAnimator.ofInt(initHeight, 0);
                    params = (RelativeLayout.LayoutParams) getAdView().getLayoutParams();
                    // For 400 ms the listener sets the height to each animated value and scales
                    // both vertical margins by the same fraction.
                    animation.setDuration(400).addUpdateListener(new HeightAnimationListener(this, params, initHeight, mView));
                    animation.start();
                } else {
                    this.videoPlayer.removeView();
                }
                this.viewabilityTracker.start();
                this.videoPlayer.showEndCard();
            } catch (AdLoadException e) {
                Log.e("io.display.sdk.ads", "Player is not defined.");
            }
        }

        @Override
        public void show(Context context) throws SdkException {
            // Only a weak reference to the context is kept.
            this.contextRef = new WeakReference<>(context);
            initPlayer();
            this.initialized = true;
            this.viewabilityTracker = new ViewabilityTracker(50L);
            this.viewabilityTracker.setOnViewabilityChangeListener(new ViewabilityChangeHandler(this));
            // The tracker measures the video view itself, not the whole ad view.
            this.viewabilityTracker.setTarget(this.videoPlayer.getVideoView());
            createView();
        }

        @Override
        public void initAd() {
            try {
                loadConfig();
            } catch (SdkException e) {
                e.printStackTrace();
            }
            // A failure in loadConfig is only printed, so a null config is the failure signal, and
            // every preload listener gets onError.
            if (this.config == null) {
                Iterator<BaseAd.OnPreloadListener> it = this.preloadListeners.iterator();
                while (it.hasNext()) {
                    it.next().onError();
                }
                return;
            }
            this.videoUrl = this.config.optString("url");
            MediaCache cache = new MediaCache(this.videoUrl);
            // The cache's outcome goes to the same preload listeners through PreloadForwarder.
            cache.setListener(new PreloadForwarder(this));
            cache.load();
        }
    }
}
