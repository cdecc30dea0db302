/*
 * Maps MediaPlayer buffering info to the player's buffering indicator, showing it when buffering
 * starts and hiding it when buffering ends.
 */
package io.display.sdk.mraid;

import android.media.MediaPlayer;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPlayer player;

    MediaInfoListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                player.showBuffering();
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                player.hideBuffering();
                return true;
        }
        // The two buffering codes are reported as handled, and every other info code returns
        // false, leaving it unhandled.
        return false;
    }
}
