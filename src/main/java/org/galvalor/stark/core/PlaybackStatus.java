/*
 * Reports mute state and position; isMuted returns a boxed Boolean, which may be null.
 */
package org.galvalor.stark.core;

public interface PlaybackStatus {
    public Boolean isMuted();

    public long getPosition();
}
