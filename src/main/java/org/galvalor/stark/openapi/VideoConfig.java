/*
 * Playback status backed by a Builder that has no setters, so every config reports position 0 and
 * a null muted value. Callers of isMuted must therefore handle null.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.PlaybackStatus;

public class VideoConfig implements PlaybackStatus {

    private Builder builder;

    VideoConfig(Builder builder) {
        this.builder = builder;
    }

    @Override
    public long getPosition() {
        return builder.position;
    }

    @Override
    public Boolean isMuted() {
        return builder.muted;
    }

    public static final class Builder {
        private Boolean muted;
        private long position;

        public VideoConfig build() {
            return new VideoConfig(this);
        }
    }
}
