/*
 * Click listener that keeps a VideoPlayer reference but ignores every click.
 */
package io.display.sdk.mraid;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final VideoPlayer video;

    NoOpClickListener(VideoPlayer video) {
        this.video = video;
    }

    @Override public void onClick(View v) {
        // No-op
    }
}
