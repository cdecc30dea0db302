/*
 * Native ad options read by the loader: timeout and mute through PlaybackStatus, plus container
 * type, style, video and title flags. Built options keep a reference to their builder, not a copy,
 * so each getter reads the builder's current field.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.PlaybackStatus;

public class NativeAdOptions2 implements PlaybackStatus {

    private Builder options;

    NativeAdOptions2(Builder options) {
        this.options = options;
    }


    /**
     * Reports the builder's timeout, 0 unless setTimeout was called.
     */
    @Override public long getPosition() {
        return options.timeout;
    }

    /**
     * @return the container type
     */
    public NativeAdContainerType getContainerType() {
        return options.containerType;
    }

    public NativeAdStyle getStyle() {
        return options.style;
    }

    /**
     * @return Whether the app would like to have returned ads allow video.
     */
    public Boolean getAllowVideo() {
        return options.allowVideo;
    }

    /**
     * Boolean getters return null for flags never set, so callers must handle null before
     * unboxing.
     */
    public Boolean getShowTitle() {
        return options.showTitle;
    }


    @Override public Boolean isMuted() {
        return options.muted;
    }

    public enum NativeAdStyle {
        NATIVE_CARD,
        NATIVE_BANNER
    }

    public enum NativeAdContainerType {
        ACTIVITY_LIST,
        ACTIVITY_CARD,
        WINDOW_FOR_LIST,
        WINDOW_FOR_CARD,
        UN_KNOW
    }

    public static final class Builder {

        /**
         * muted has no setter, so isMuted stays null.
         */
        private Boolean muted;

        private long maxWaitTime;

        private long timeout;

        /**
         * No setter changes this default, so getContainerType always returns UN_KNOW for options
         * built here.
         */
        private NativeAdContainerType containerType = NativeAdContainerType.UN_KNOW;

        private Boolean showTitle;

        private NativeAdStyle style;

        private String placementId;

        /**
         * Whether the app would like to have returned ads allow video.
         */
        private Boolean allowVideo;


        /**
         * The maximum time to wait for loading an ad.
         */
        @Deprecated
        public Builder setMaxWaitTime(long maxWaitTime) {
            this.maxWaitTime = maxWaitTime;
            return this;
        }

        /**
         * The maximum time to wait for loading an ad.
         */
        @Deprecated
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }



        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        /**
         * The primitive argument is boxed, so after this call getShowTitle returns non-null.
         */
        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setAllowVideo(boolean allowVideo) {
            this.allowVideo = allowVideo;
            return this;
        }


        public Builder setStyle(NativeAdStyle style) {
            this.style = style;
            return this;
        }


        /**
         * The options share this builder, so calling a setter after build still changes what those
         * options report.
         */
        public NativeAdOptions2 build() {
            return new NativeAdOptions2(this);
        }
    }

}
