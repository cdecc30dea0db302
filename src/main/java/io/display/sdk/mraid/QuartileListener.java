/*
 * A progress listener that fires quartile events when progress hits the given values, and
 * "complete" at the end.
 */
package io.display.sdk.mraid;

import android.graphics.drawable.ColorDrawable;

class QuartileListener extends VideoPlayer.ProgressListener {
    final VideoPlayer player;
    final int midpoint;
    final int firstQuartile;
    final int thirdQuartile;

    QuartileListener(VideoPlayer player, int midpoint, int firstQuartile, int thirdQuartile) {
        player.super();
        this.player = player;
        this.midpoint = midpoint;
        this.firstQuartile = firstQuartile;
        this.thirdQuartile = thirdQuartile;
    }

    @Override
    public void onProgress(int progress) {
        // Progress 1 clears the poster, so the poster shows only before the first tick.
        if (progress == 1) {
            player.setPoster((ColorDrawable) null);
        }
        // The checks use exact equality and run independently. If progress jumps over a value, for
        // example from 7 to 9 with a midpoint of 8, that event never fires.
        if (progress == midpoint) {
            player.fireEvent("midpoint");
        }
        if (progress == firstQuartile) {
            player.fireEvent("firstQuartile");
        }
        if (progress == thirdQuartile) {
            player.fireEvent("thirdQuartile");
        }
    }

    @Override
    public void onEnd() {
        player.fireEvent("complete");
    }
}
