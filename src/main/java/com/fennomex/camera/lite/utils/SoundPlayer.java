/*
 * Loads the system camera click sound into a one-stream SoundPool on the notification stream,
 * addressed by its index in soundPaths. soundIds holds the pool's sample ID for each path, with -1
 * meaning not yet loaded. Loading is asynchronous, and SoundLoadListener uses pendingSoundId to
 * play a sample when its load completes.
 */
package com.fennomex.camera.lite.utils;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {

    private int soundIds[];

    private SoundPool soundPool;

    private SoundPool.OnLoadCompleteListener loadListener;

    int pendingSoundId;

    private static final String[] soundPaths = {
            "/system/media/audio/ui/camera_click.ogg"
    };

    public SoundPlayer() {
        loadListener = new SoundLoadListener(this);
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        soundPool.setOnLoadCompleteListener(loadListener);
        soundIds = new int[soundPaths.length];
        for (int i = 0; i < soundIds.length; i++) {
            soundIds[i] = -1;
        }
        pendingSoundId = -1;
    }

    /**
     * Valid ids run from 0 to soundPaths.length - 1, so with one path only 0; repeated calls reuse
     * the first load instead of loading again.
     */
    public synchronized void loadSound(int soundId) {
        if (soundId < 0 || soundId >= soundPaths.length) {
            throw new RuntimeException(
                    "Unknown sound requested: " + soundId);
        }
        if (soundIds[soundId] == -1) {
            soundIds[soundId] = soundPool.load(soundPaths[soundId], 1);
        }
    }


    public void release() {
        if(soundPool != null) {
            try {
                soundPool.stop(0);
                soundPool.unload(0);
                soundPool.release();
                soundPool = null;
            } catch (Exception e) {

            }
        }
    }
}
