/*
 * Plays a freshly loaded sample once if SoundPlayer marked it pending, then resets the mark to -1;
 * status 0 means the load succeeded.
 */
package com.fennomex.camera.lite.utils;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final SoundPlayer player;

    SoundLoadListener(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0 && player.pendingSoundId == sampleId) {
            soundPool.play(sampleId, 1, 1, 0, 0, 1);
            player.pendingSoundId = -1;
        }
    }
}
