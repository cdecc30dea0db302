/*
 * Unmute button handler: records an unmute event, turns sound back on and refreshes the sound
 * button to match.
 */
package io.display.sdk.mraid;

import android.view.View;

class UnmuteClickListener implements View.OnClickListener {

    final VideoPlayer video;

    UnmuteClickListener(VideoPlayer video) {
        this.video = video;
    }

    @Override public void onClick(View v) {
        video.trackEvent("unmute");
        video.setSoundEnabled(true);
        video.updateSoundButton();
    }

}
