/*
 * Settings for loading one ad placement, read through getters that fall back to defaults when no
 * Builder backs the config. The Builder caps count at 10 and retries at 5, and the getters raise
 * anything under 1 to 1, so getAdCount lies in 1..10 and getMaxRetry in 1..5. The signature is a
 * cache key computed from the pool and unit id when the Builder is created. getHeight, getWidth,
 * isFillOnMiss, isClosable and getExtra each forward to another getter.
 */
package org.galvalor.stark.openapi;

import org.galvalor.stark.core.cache2.CacheKeys;

/**
 * AdInfo相关的配置
 */
public class AdConfig {
    private Builder builder; // 建造者模式

    private AdConfig(Builder builder) {
        this.builder = builder;
    }

    /**
     * Example: setCount(0), or never calling it, stores 0, which reads back as 1; setCount(25)
     * stores 10, which reads back as 10.
     */
    public int getAdCount() {
        int result = 1;
        if (builder != null && builder.count >= 1) {
            result = builder.count;
        }
        return result;

    }

    /**
     * Example: setRetryCount(-3) reads back as 1 and setRetryCount(8) as 5.
     */
    public int getMaxRetry() {
        int result = 1;
        if (builder != null && builder.retryCount >= 1) {
            result = builder.retryCount;
        }

        return result;

    }

    /**
     * Builder has no setter for timeout, so this returns its initial value of -1.
     */
    public long getTimeout() {
        return builder.timeout;
    }

    public String getExtraData() {
        return builder == null ? "" : builder.extraData;
    }

    public String getSignature() {
        return builder == null ? "NULL" : builder.signature;
    }

    public String getTag() {

        return builder == null ? "" : builder.tag;
    }

    public String getUnitId() {
        return builder == null ? "" : builder.unitId;
    }

    public AdCachePool getAdContext() {
        return builder == null ? null : builder.adContext;
    }

    public String getPlacementName() {
        return builder == null ? "" : builder.placementName;
    }

    /**
     * True both without a Builder and when setAutoLoad was never called.
     */
    public boolean isAutoLoad() {
        return builder == null || builder.autoLoad;
    }

    public boolean isPreload() {
        return builder != null && builder.preload;
    }

    public boolean isFullScreen() {
        return builder != null && builder.fullScreen;
    }

    public boolean isTestMode() {
        return builder != null && builder.testMode;
    }

    /** How many ads of this pool to keep loaded. */
    public int getHeight() {
        // Same value as getAdCount, so always between 1 and 10.
        return getAdCount();
    }

    /** How many sources a parallel load runs at once. */
    public int getWidth() {
        // Same value as getMaxRetry, so always between 1 and 5.
        return getMaxRetry();
    }

    public boolean isFillOnMiss() {
        return isPreload();
    }

    /** Whether a miss may be served from the complementary pool of the same chain. */
    public boolean isClosable() {
        // Forwards to isMuted, so it is true unless setMuted(false) was called.
        return isMuted();
    }

    /** How long a request waits for a load before it times out; 0 or less uses the default. */
    public long getCacheTimeout() {
        // Reads the same field as getTimeout but yields -1 when no Builder exists.
        return builder == null ? -1 : builder.timeout;
    }

    public String getExtra() {
        return getExtraData();
    }

    public boolean isMuted() {
        // muted is a Boolean so that an unset value can be told apart; unset reads as true.
        return builder.muted == null ? true : builder.muted;
    }

    public String toString() {
        return super.toString();
    }

    public static final class Builder {
        private AdCachePool adContext;
        private String unitId;
        private String signature;
        private String placementName;
        private String tag;

        private int count;

        private boolean autoLoad = true;
        private boolean testMode = false;
        private boolean preload = false;
        private long timeout = -1;
        private int retryCount;
        private String extraData;
        private Boolean muted;
        private boolean fullScreen;
        private int skipTime;

        public Builder(AdCachePool adContext, String placementName, String unitId) {
            this.adContext = adContext;
            this.unitId = unitId;
            this.placementName = placementName;
            // Computed here from the pool and unit id as passed, so no later setter changes the
            // signature.
            this.signature = CacheKeys.buildCacheKey(this.adContext, unitId);
        }

        /**
         * Only the upper bound is applied here; values below 1 are stored as given and raised to 1
         * by getAdCount.
         */
        public Builder setCount(int count) {
            // 广告数量的限制
            if (count > 10) {
                count = 10;
            }
            this.count = count;
            return this;
        }

        /**
         * As with setCount, only the cap is applied; getMaxRetry raises values below 1 to 1.
         */
        public Builder setRetryCount(int retryCount) {
            // 失败重试的最大次数
            if (retryCount > 5) {
                retryCount = 5;
            }
            this.retryCount = retryCount;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        /**
         * @param fullscreen 是否为全屏
         */
        public Builder setSkippable(boolean fullscreen, int skipSec) {
            this.fullScreen = fullscreen;
            this.skipTime = skipSec;
            return this;
        }

        public AdConfig build() {
            // The config keeps a reference to this Builder rather than a copy, so setters called
            // after build also change what the built config returns.
            return new AdConfig(this);
        }
    }
}
