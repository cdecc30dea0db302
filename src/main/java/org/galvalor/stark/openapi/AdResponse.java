/*
 * Response for an ad request, built through its Builder and read through getters that return the
 * Builder's fields directly. Defaults are an empty concurrent placement map, an AdStrategy built
 * with 0, no preload ids, and false for both cache hit and timeout. setSource also registers the
 * source with AdDelegateHolder as a side effect, and setActivityProcess turns activity tracking on
 * exactly when the process name is non-null.
 */
package org.galvalor.stark.openapi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.galvalor.stark.util.AdDelegateHolder;

public class AdResponse {
    /**
     * Shared with the Builder, so Builder calls made after build still show through the getters.
     */
    private Builder builder;

    private AdResponse(Builder builder) {
        this.builder = builder;
    }

    public String getRequestId() {
        return builder.requestId;
    }

    /**
     * Returns the Builder's own map, not a copy, so changes made through it are seen by every
     * reader.
     */
    public Map<String, List<AdConfig>> getAdsByPlacement() {
        return builder.adsByPlacement;
    }

    public StarkParameter getProvider() {
        return builder.provider;
    }

    public boolean isCacheHit() {
        return builder.cacheHit;
    }

    public boolean isTimeout() {
        return builder.timeout;
    }

    public AdStrategy getStrategy() {
        return builder.strategy;
    }

    public boolean shouldTrackActivities() {
        return builder.trackActivities;
    }

    public String getActivityProcess() {
        return builder.activityProcess;
    }

    /**
     * False when no provider was set.
     */
    public boolean isDebug() {
        return builder.provider != null && builder.provider.isDebugMode();
    }

    /**
     * Empty by default; calling setPreloadPlacementIds with no arguments also gives an empty
     * array, while passing null stores null.
     */
    public String[] getPreloadPlacementIds() {
        return builder.preloadPlacementIds;
    }

    public static final class Builder {
        private String requestId;
        private StarkParameter provider;
        private AdShowChecker source;
        private Map<String, List<AdConfig>> adsByPlacement = new ConcurrentHashMap();
        private boolean cacheHit = false;
        private boolean timeout = false;
        private AdStrategy strategy = new AdStrategy(0);
        private boolean trackActivities;
        private String activityProcess;
        private String[] preloadPlacementIds = new String[0];

        public Builder() {
        }

        public AdResponse.Builder setSource(AdShowChecker source) {
            this.source = source;
            AdDelegateHolder.setDelegate(this.source); // 在AdDelegateHolder中注册当前的source
            return this;
        }

        public AdResponse.Builder setProvider(StarkParameter provider) {
            this.provider = provider;
            return this;
        }

        public AdResponse.Builder setTimeout(boolean timeout) {
            this.timeout = timeout;
            return this;
        }

        public AdResponse.Builder setStrategy(AdStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public AdResponse.Builder setActivityProcess(String activityProcess) {
            // A null name turns tracking off; any non-null value, even an empty string, turns it
            // on.
            this.trackActivities = activityProcess != null;
            this.activityProcess = activityProcess;
            return this;
        }

        public AdResponse.Builder setPreloadPlacementIds(String... preloadPlacementIds) {
            this.preloadPlacementIds = preloadPlacementIds;
            return this;
        }

        public AdResponse.Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public AdResponse build() {
            return new AdResponse(this);
        }
    }
}
