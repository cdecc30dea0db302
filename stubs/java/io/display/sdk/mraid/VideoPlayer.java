// Stand-in for the display.io SDK's video player (io.display.sdk.mraid.VideoPlayer): an android VideoView in
// a frame, with options (sound control, timer, skip button after a delay), start/complete/skip/error/
// timeout/click listeners, an end card and the volume/duration the Open Measurement events report.
package io.display.sdk.mraid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayer {
    public abstract static class OnStartListener {
        public abstract void onStart();
    }

    public abstract static class OnCompletionListener {
        public abstract void onComplete();
    }

    public abstract static class OnSkipListener {
        public abstract void onSkip();
    }

    public abstract static class OnErrorListener {
        public abstract void onError(int what, int extra, String url);
    }

    public abstract static class OnTimeoutListener {
        public abstract void onTimeout();
    }

    public abstract static class OnClickListener {
        public abstract void onClick();
    }

    private static final long START_TIMEOUT_MS = 10000;

    private final Map<String, Object> options = new HashMap<>();
    private final List<OnStartListener> startListeners = new ArrayList<>();
    private final List<OnCompletionListener> completionListeners = new ArrayList<>();
    private final List<OnSkipListener> skipListeners = new ArrayList<>();
    private final List<OnErrorListener> errorListeners = new ArrayList<>();
    private final List<OnTimeoutListener> timeoutListeners = new ArrayList<>();
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout container;
    private VideoView videoView;
    private TextView skipButton;
    private Uri uri;
    private int skipDelay = -1;
    private boolean autoPlay = true;
    private boolean inView = true;
    private boolean started;
    private int duration;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                for (OnTimeoutListener listener : new ArrayList<>(timeoutListeners)) {
                    listener.onTimeout();
                }
            }
        }
    };

    public void setProperty(String name, boolean value) {
        options.put(name, value);
    }

    public void setOption(String name, boolean value) {
        options.put(name, value);
    }

    public void setOption(String name, int value) {
        options.put(name, value);
    }

    private boolean isOn(String name) {
        return Boolean.TRUE.equals(options.get(name));
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSkipDelay(int seconds) {
        this.skipDelay = seconds;
    }

    public void setInView(boolean inView) {
        this.inView = inView;
    }

    public void addListener(OnStartListener listener) {
        startListeners.add(listener);
    }

    public void addListener(OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void addListener(OnSkipListener listener) {
        skipListeners.add(listener);
    }

    public void addListener(OnTimeoutListener listener) {
        timeoutListeners.add(listener);
    }

    public void setListener(OnStartListener listener) {
        startListeners.add(listener);
    }

    public void setListener(OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    public void setListener(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public void setListener(OnSkipListener listener) {
        skipListeners.add(listener);
    }

    public void setListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    public void setCompletionListener(OnCompletionListener listener) {
        completionListeners.add(listener);
    }

    /** Builds the player's view: the video, and a skip button when the ad is skippable. */
    public void prepare(Context context) {
        container = new FrameLayout(context);
        videoView = new VideoView(context);
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                duration = mediaPlayer.getDuration();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for (OnCompletionListener listener : new ArrayList<>(completionListeners)) {
                    listener.onComplete();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                handler.removeCallbacks(timeoutTask);
                for (OnErrorListener listener : new ArrayList<>(errorListeners)) {
                    listener.onError(what, extra, uri != null ? uri.toString() : "");
                }
                return true;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onClick();
                }
            }
        });
        if (isOn("skippable") || skipDelay >= 0) {
            skipButton = new TextView(context);
            skipButton.setText("Skip");
            skipButton.setTextColor(Color.WHITE);
            skipButton.setBackgroundColor(Color.DKGRAY);
            skipButton.setPadding(24, 12, 24, 12);
            skipButton.setVisibility(View.GONE);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnSkipListener listener : new ArrayList<>(skipListeners)) {
                        listener.onSkip();
                    }
                }
            });
            container.addView(skipButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    public View getView() {
        return container;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        container.setBackground(drawable);
    }

    /** Plays the uri from startSeconds; listeners hear the start, or a timeout when it never starts. */
    public void play(Uri uri, double startSeconds) {
        this.uri = uri;
        videoView.setVideoURI(uri);
        if (startSeconds > 0) {
            videoView.seekTo((int) (startSeconds * 1000));
        }
        handler.postDelayed(timeoutTask, START_TIMEOUT_MS);
        if (autoPlay && inView) {
            play();
        }
    }

    public void play() {
        if (videoView == null || videoView.isPlaying()) {
            return;
        }
        videoView.start();
        if (!started) {
            started = true;
            handler.removeCallbacks(timeoutTask);
            Object skipAfter = options.get("skipAfter");
            int delay = skipDelay >= 0 ? skipDelay : skipAfter instanceof Integer ? (Integer) skipAfter : 0;
            if (skipButton != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skipButton.setVisibility(View.VISIBLE);
                    }
                }, delay * 1000L);
            }
            for (OnStartListener listener : new ArrayList<>(startListeners)) {
                listener.onStart();
            }
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        play();
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    public void restart() {
        if (videoView != null) {
            videoView.seekTo(0);
            videoView.start();
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public void reset() {
        stop();
        started = false;
    }

    public void removeView() {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    /** After the video: the video gives way to a plain end card. */
    public void showEndCard() {
        if (container == null) {
            return;
        }
        videoView.setVisibility(View.GONE);
        TextView endCard = new TextView(container.getContext());
        endCard.setText("Ad");
        endCard.setTextColor(Color.WHITE);
        endCard.setBackgroundColor(Color.BLACK);
        endCard.setGravity(Gravity.CENTER);
        container.addView(endCard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Duration in milliseconds, 0 before the video is prepared. */
    public int getDuration() {
        return duration;
    }

    /** The player does not mute: full volume. */
    public float getVolume() {
        return 1f;
    }
}
