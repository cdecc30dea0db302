/*
 * A progress listener that counts down to the skip delay on the skip label and shows the skip
 * button once the delay is reached.
 */
package io.display.sdk.mraid;

class SkipCountdownListener extends VideoPlayer.ProgressListener {
    final VideoPlayer player;
    final int delay;

    SkipCountdownListener(VideoPlayer player, int delay) {
        player.super();
        this.player = player;
        this.delay = delay;
    }

    @Override
    public void onProgress(int time) {
        // For example, with a delay of 5, time 2 shows "Skippable in 3 seconds". From time 5 on,
        // each tick shows the skip button. Label updates stop once the player is marked skipped.
        if (time < delay) {
            if (player.skipped) {
                return;
            }
            String message = "Skippable in " + Integer.toString(delay - time) + " seconds";
            player.skipLabel.setText(message);
        } else {
            player.showSkipButton();
        }
    }

    @Override
    public void onEnd() {}
}
