/*
 * Toggles playback when a touch is released on the video view.
 */
package io.display.sdk.mraid;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final VideoPlayer player;

    VideoTouchListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View view, MotionEvent me) {
        int action = me.getAction();
        if (action == MotionEvent.ACTION_UP) {
            player.togglePlayback();
        }
        // Returning true consumes every touch event, including down and move events.
        return true;
    }
}
