/*
 * Combines state queries for a playable source (playing, paused, position, muted, loading, ready)
 * with item display: showItem takes a title, count, flags, discount and a host View, and onResult
 * reports like, plus and count values.
 */
package com.fennomex.camera.lite.callback;

import android.view.View;

public interface PlaybackControl {
    String getSourceName();
    boolean isPlaying();
    boolean isPaused();
    int getPosition();

    boolean isMuted();
    boolean isFullscreen();
    boolean isLoading();

    void setVisible(Boolean ifVisible);

    void showItem(String title, long count, boolean type, boolean likeState, int discount, View view);
    void onResult(boolean ifLike, boolean ifPlus, int count, String title);
    boolean isSaved();

    boolean isSelected();
    boolean isEnabled();
    boolean isVisible();
    boolean isLocked();
    boolean isReady();
}
