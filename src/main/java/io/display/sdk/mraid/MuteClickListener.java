/*
 * Mute button handler: records a mute event, turns the player's sound off and refreshes the sound
 * button to match.
 */
package io.display.sdk.mraid;

import android.view.View;

class MuteClickListener implements View.OnClickListener {

    final VideoPlayer video;

    MuteClickListener(VideoPlayer video) {
        this.video = video;
    }

    @Override public void onClick(View v) {
        video.trackEvent("mute");
        video.setSoundEnabled(false);
        video.updateSoundButton();
    }

}
