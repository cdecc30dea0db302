/*
 * Releases the VideoPlayer on a MediaPlayer error, marks it as failed, and forwards the error
 * codes to its error listeners.
 */
package io.display.sdk.mraid;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final VideoPlayer video;

    MediaErrorListener(VideoPlayer video) {
        this.video = video;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int errorExtra) {
        video.release();
        video.errorOccurred = true;

        for (VideoPlayer.OnErrorListener l : video.errorListeners) {
            l.onError(errorCode, errorExtra, video.errorText);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion callback.
        return true;
    }
}
