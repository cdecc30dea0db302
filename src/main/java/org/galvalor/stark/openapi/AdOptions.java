/*
 * Playback options for interstitial ads, read through PlaybackStatus: getPosition reports the
 * builder's timeout and isMuted its muted flag. The builder has no setters, so built options
 * report 0 and null.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.PlaybackStatus;

public class AdOptions implements PlaybackStatus {

    private Builder options;

    AdOptions(Builder options) {
        this.options = options;
    }



    @Override public long getPosition() {
        return options.timeout;
    }

    @Override public Boolean isMuted() {
        return options.muted;
    }


    public static final class Builder {

        private Boolean muted;

        private long timeout;


        public AdOptions build() {
            return new AdOptions(this);
        }
    }
}
