/*
 * A progress listener that stores each progress value in the player's progress field, but only
 * while the player is active. The end event is ignored.
 */
package io.display.sdk.mraid;

class ProgressTrackerListener extends VideoPlayer.ProgressListener {
    final VideoPlayer player;

    ProgressTrackerListener(VideoPlayer player) {
        player.super();
        this.player = player;
    }

    @Override
    public void onProgress(int progress) {
        if (player.isActive()) {
            player.progress = progress;
        }
    }

    @Override
    public void onEnd() {}
}
