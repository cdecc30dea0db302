/*
 * Runs once media is prepared. It attaches the MediaPlayer to VideoPlayer, starts it, then applies
 * the autoplay, sound and continuous settings. Start listeners are told only when it is playing,
 * and finally the duration is set and the progress timer and "start" event begin.
 */
package io.display.sdk.mraid;

import android.media.MediaPlayer;
import android.util.Log;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayer player;
    /**
     * The fallback duration, in seconds, used when the MediaPlayer cannot report one.
     */
    final double duration;

    MediaPreparedListener(VideoPlayer player, double duration) {
        this.player = player;
        this.duration = duration;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // A player already in the Stopped state ignores the late preparation entirely.
        if (player.state.equals(VideoPlayer.PlayerState.Stopped)) {
            return;
        }
        player.clearState();

        player.attachMediaPlayer(mediaPlayer);
        player.startTracking();

        // Playback always starts. Without autoPlay it is paused straight away and the state
        // becomes Paused; if that pause fails, the state stays Playing.
        player.mediaPlayerRef.get().start();
        player.state = VideoPlayer.PlayerState.Playing;

        if (!player.autoPlay) {
            try {
                player.mediaPlayerRef.get().pause();
                player.state = VideoPlayer.PlayerState.Paused;
            } catch (IllegalStateException e) {
                Log.i("io.display.sdk.player", "Could not pause player");
            }
        }

        // Volume and mute are applied only when the soundControl flag is on.
        if (player.isEnabled("soundControl")) {
            player.applyVolume(player.volume);
            player.applyMute();
        }

        if (player.isEnabled("continuous") &&
            (player.state.equals(VideoPlayer.PlayerState.Playing) ||
            player.state.equals(VideoPlayer.PlayerState.Paused))) {
            player.playContinuous();
        }

        // Start listeners fire only while Playing, so with autoPlay off they are not called here.
        if (player.state.equals(VideoPlayer.PlayerState.Playing)) {
            for (VideoPlayer.OnStartListener listener : player.startListeners) {
                listener.onStart();
            }
        }

        // For example, a getDuration of 30500 ms gives 30.5 s. A negative value or an
        // IllegalStateException keeps the constructor's duration.
        double vidDuration = duration;
        try {
            int durationMs = player.mediaPlayerRef.get().getDuration();
            if (durationMs >= 0) {
                vidDuration = durationMs / 1000.0;
            }
        } catch (IllegalStateException e) {
            Log.i("io.display.sdk.player", "Could not get video duration");
        }
        player.setDuration(vidDuration);
        player.progressTimer.start();
        player.fireEvent("start");
    }
}
