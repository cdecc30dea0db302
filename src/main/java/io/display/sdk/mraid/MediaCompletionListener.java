/*
 * Bridges MediaPlayer completion to VideoPlayer. It marks the player Stopped, fires the "complete"
 * event, then calls each registered completion listener in order.
 */
package io.display.sdk.mraid;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayer player;

    MediaCompletionListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The state is set first, so listeners that query the player already see Stopped.
        player.state = VideoPlayer.PlayerState.Stopped;
        player.fireEvent("complete");
        for (VideoPlayer.OnCompletionListener cl : player.completionListeners) {
            cl.onComplete();
        }
    }
}
