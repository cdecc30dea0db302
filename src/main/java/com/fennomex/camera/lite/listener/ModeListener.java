package com.fennomex.camera.lite.listener;

/**
 * Hears when a canvas changes its touch mode (1 moves layers, 2 erases).
 */
public interface ModeListener {
    void onModeChanged(int mode);
}
