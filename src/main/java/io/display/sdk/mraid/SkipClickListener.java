/*
 * Click handler for the skip control. It fires the player's "skip" event, then calls every
 * registered skip listener in order.
 */
package io.display.sdk.mraid;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final VideoPlayer player;

    SkipClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.fireEvent("skip");
        for (VideoPlayer.OnSkipListener listener : player.skipListeners) {
            listener.onSkip();
        }
    }
}
