// Stand-in for the display.io SDK's video player (io.display.sdk.mraid.VideoPlayer): an android VideoView
// in a frame, driven by the SDK's bundled player listeners (prepared/completion/error/info, progress,
// quartiles, skip countdown, end countdown, mute/unmute, tap to pause, start timeout); its options
// (soundControl, showTimer, skippable/skipAfter, continuous), start/complete/skip/error/timeout/click
// listeners, an end card, and the volume/duration the Open Measurement events report.
package io.display.sdk.mraid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import io.display.sdk.SdkCore;

import java.lang.ref.WeakReference;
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

    /** Hears the playback position once a second (whole seconds), and the end of playback. */
    public abstract class ProgressListener {
        public abstract void onProgress(int seconds);

        public abstract void onEnd();
    }

    enum PlayerState {
        Idle, Playing, Paused, Stopped
    }

    /** Ticks the progress listeners every second while a video is playing or paused. */
    class ProgressTimer implements Runnable {
        private int lastSecond = -1;

        void start() {
            handler.removeCallbacks(this);
            lastSecond = -1;
            handler.post(this);
        }

        void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            MediaPlayer mediaPlayer = mediaPlayerRef.get();
            if (state == PlayerState.Stopped || mediaPlayer == null) {
                for (ProgressListener listener : new ArrayList<>(progressListeners)) {
                    listener.onEnd();
                }
                return;
            }
            int second;
            try {
                second = mediaPlayer.getCurrentPosition() / 1000;
            } catch (IllegalStateException e) {
                return;
            }
            if (second != lastSecond) {
                lastSecond = second;
                for (ProgressListener listener : new ArrayList<>(progressListeners)) {
                    listener.onProgress(second);
                }
            }
            handler.postDelayed(this, 1000);
        }
    }

    private static final long START_TIMEOUT_MS = 10000;

    private final Map<String, Object> options = new HashMap<>();
    final List<OnStartListener> startListeners = new ArrayList<>();
    final List<OnCompletionListener> completionListeners = new ArrayList<>();
    final List<OnSkipListener> skipListeners = new ArrayList<>();
    final List<OnErrorListener> errorListeners = new ArrayList<>();
    final List<OnTimeoutListener> timeoutListeners = new ArrayList<>();
    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    final ProgressTimer progressTimer = new ProgressTimer();
    PlayerState state = PlayerState.Idle;
    WeakReference<MediaPlayer> mediaPlayerRef = new WeakReference<>(null);
    boolean autoPlay = true;
    float volume = 1f;
    boolean errorOccurred;
    String errorText = "";
    double duration;
    int progress;
    boolean skipped;
    TextView skipLabel;
    TextView countdownLabel;
    private boolean soundEnabled = true;
    private int skipDelay = -1;
    private boolean inView = true;
    private FrameLayout container;
    private VideoView videoView;
    private ProgressBar buffering;
    private TextView soundButton;
    private TimeoutTimer timeoutTimer;

    public void setProperty(String name, boolean value) {
        options.put(name, value);
    }

    public void setOption(String name, boolean value) {
        options.put(name, value);
    }

    public void setOption(String name, int value) {
        options.put(name, value);
    }

    boolean isEnabled(String name) {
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

    /** Builds the player's view: the video, a buffering spinner, and the labels its options ask for. */
    public void prepare(Context context) {
        container = new FrameLayout(context);
        videoView = new VideoView(context);
        container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaCompletionListener(this));
        videoView.setOnErrorListener(new MediaErrorListener(this));
        videoView.setOnInfoListener(new MediaInfoListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        buffering = new ProgressBar(context);
        buffering.setVisibility(View.GONE);
        container.addView(buffering, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (isEnabled("skippable") || skipDelay >= 0) {
            skipLabel = label(context, Gravity.TOP | Gravity.END);
            skipLabel.setOnClickListener(new NoOpClickListener(this));
        }
        if (isEnabled("showTimer")) {
            countdownLabel = label(context, Gravity.BOTTOM | Gravity.START);
        }
        if (isEnabled("soundControl")) {
            soundButton = label(context, Gravity.BOTTOM | Gravity.END);
            updateSoundButton();
        }
        if (!clickListeners.isEmpty()) {
            TextView learnMore = label(context, Gravity.TOP | Gravity.START);
            learnMore.setText("Learn more");
            learnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnClickListener listener : new ArrayList<>(clickListeners)) {
                        listener.onClick();
                    }
                }
            });
        }
    }

    private TextView label(Context context, int gravity) {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.argb(160, 0, 0, 0));
        label.setPadding(24, 12, 24, 12);
        container.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return label;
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

    /** The poster covers the video until the first second has played. */
    void setPoster(ColorDrawable poster) {
        videoView.setBackground(poster);
    }

    /** Plays the uri from startSeconds; without a start within 10 s the timeout listeners hear it. */
    public void play(Uri uri, double startSeconds) {
        errorText = uri.toString();
        state = PlayerState.Idle;
        setPoster(new ColorDrawable(Color.BLACK));
        videoView.setOnPreparedListener(new MediaPreparedListener(this, 0));
        videoView.setVideoURI(uri);
        if (startSeconds > 0) {
            videoView.seekTo((int) (startSeconds * 1000));
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new TimeoutTimer(this, START_TIMEOUT_MS, 1000);
        timeoutTimer.start();
    }

    /** The video was prepared: the start timeout is off and the tracking starts anew. */
    void clearState() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        errorOccurred = false;
        progress = 0;
        skipped = false;
        progressListeners.clear();
    }

    void attachMediaPlayer(MediaPlayer mediaPlayer) {
        mediaPlayerRef = new WeakReference<>(mediaPlayer);
    }

    /** Progress, quartile events, the skip countdown and the end countdown. */
    void startTracking() {
        int seconds = 0;
        MediaPlayer mediaPlayer = mediaPlayerRef.get();
        if (mediaPlayer != null) {
            seconds = mediaPlayer.getDuration() / 1000;
        }
        progressListeners.add(new ProgressTrackerListener(this));
        progressListeners.add(new QuartileListener(this, seconds / 2, seconds / 4, seconds * 3 / 4));
        if (skipLabel != null) {
            Object skipAfter = options.get("skipAfter");
            int delay = skipDelay >= 0 ? skipDelay : skipAfter instanceof Integer ? (Integer) skipAfter : 0;
            progressListeners.add(new SkipCountdownListener(this, delay));
        }
        if (countdownLabel != null) {
            progressListeners.add(new VideoCountdownListener(this));
        }
    }

    void setDuration(double seconds) {
        this.duration = seconds;
    }

    boolean isActive() {
        return state == PlayerState.Playing;
    }

    /** Keeps the screen on while the video plays through. */
    void playContinuous() {
        videoView.setKeepScreenOn(true);
    }

    void applyVolume(float volume) {
        this.volume = volume;
        MediaPlayer mediaPlayer = mediaPlayerRef.get();
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    void applyMute() {
        MediaPlayer mediaPlayer = mediaPlayerRef.get();
        if (mediaPlayer != null && !soundEnabled) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        if (enabled) {
            applyVolume(volume);
        } else {
            applyMute();
        }
    }

    void updateSoundButton() {
        if (soundButton == null) {
            return;
        }
        if (soundEnabled) {
            soundButton.setText("Mute");
            soundButton.setOnClickListener(new MuteClickListener(this));
        } else {
            soundButton.setText("Unmute");
            soundButton.setOnClickListener(new UnmuteClickListener(this));
        }
    }

    void trackEvent(String event) {
        fireEvent(event);
    }

    void fireEvent(String event) {
        SdkCore.getInstance().log("video event " + event, 0, "io.display.sdk.player");
    }

    void showSkipButton() {
        if (skipLabel == null || skipped) {
            return;
        }
        skipped = true;
        skipLabel.setText("Skip");
        skipLabel.setOnClickListener(new SkipClickListener(this));
    }

    void showBuffering() {
        buffering.setVisibility(View.VISIBLE);
    }

    void hideBuffering() {
        buffering.setVisibility(View.GONE);
    }

    void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void play() {
        if (!inView) {
            return;
        }
        MediaPlayer mediaPlayer = mediaPlayerRef.get();
        if (mediaPlayer == null) {
            autoPlay = true;
            return;
        }
        if (state == PlayerState.Paused) {
            mediaPlayer.start();
            state = PlayerState.Playing;
            fireEvent("resume");
        }
    }

    public void pause() {
        MediaPlayer mediaPlayer = mediaPlayerRef.get();
        if (mediaPlayer != null && state == PlayerState.Playing) {
            mediaPlayer.pause();
            state = PlayerState.Paused;
            fireEvent("pause");
        }
    }

    public void resume() {
        play();
    }

    public boolean isPlaying() {
        return state == PlayerState.Playing;
    }

    public void restart() {
        MediaPlayer mediaPlayer = mediaPlayerRef.get();
        if (mediaPlayer != null && state != PlayerState.Stopped) {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            state = PlayerState.Playing;
        }
    }

    /** Stops playback and frees the media player. */
    void release() {
        state = PlayerState.Stopped;
        progressTimer.cancel();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        mediaPlayerRef = new WeakReference<>(null);
    }

    public void stop() {
        release();
    }

    public void reset() {
        release();
        state = PlayerState.Idle;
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

    /** Duration in seconds, 0 before the video is prepared. */
    public double getDuration() {
        return duration;
    }

    public float getVolume() {
        return soundEnabled ? volume : 0f;
    }
}
