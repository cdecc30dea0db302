/*
 * Rewrites the countdown label on each progress tick and clears it at the end.
 */
package io.display.sdk.mraid;

class VideoCountdownListener extends VideoPlayer.ProgressListener {
    final VideoPlayer player;

    VideoCountdownListener(VideoPlayer player) {
        player.super();
        this.player = player;
    }

    @Override
    public void onProgress(int time) {
        // The double difference is truncated to whole seconds; for example, a duration of 30.5 at
        // time 10 shows 20.
        int remainingSeconds = (int) (player.duration - time);
        player.countdownLabel.setText("Video will end in " + Integer.toString(remainingSeconds) + " seconds");
    }

    @Override
    public void onEnd() {
        player.countdownLabel.setText("");
    }
}
