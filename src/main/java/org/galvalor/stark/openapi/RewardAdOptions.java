/*
 * Reward ad options exposing the builder's timeout and mute flag through PlaybackStatus; the
 * stored placement id has no getter here.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.PlaybackStatus;

public class RewardAdOptions implements PlaybackStatus {

    private Builder options;

    /**
     * Keeps the builder by reference, so setters called after build change these options too.
     */
    RewardAdOptions(Builder options) {
        this.options = options;
    }



    @Override public long getPosition() {
        return options.timeout;
    }


    @Override public Boolean isMuted() {
        return options.muted;
    }


    public static final class Builder {

        /**
         * No setter writes muted, so isMuted returns null.
         */
        private Boolean muted;

        private long timeout;
        private String placementId;

        /**
         * The maximum time to wait for loading an ad.
         */
        @Deprecated
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        @Deprecated
        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public RewardAdOptions build() {
            return new RewardAdOptions(this);
        }
    }
}
