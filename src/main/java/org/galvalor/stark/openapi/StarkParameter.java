/*
 * Carries the SDK's start-up settings, filled in through Builder and read through StarkParameter's
 * getters. build does not copy: the built object keeps a reference to the builder, so setters
 * called after build still change what the getters return. The host lookups prefer a
 * StarkUrlHandler when one is present and fall back to UrlConfig, and getAppVersionName is the
 * only getter that rejects a missing value.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.text.TextUtils;

import org.galvalor.stark.config.UrlConfig;

public class StarkParameter {
    private Builder builder;

    public static final class Builder {
        private String appId;
        private String appKey;
        private boolean testMode;
        private int environment;
        private boolean debugMode;
        private String region;
        private String channel;
        private String deviceId;
        private StarkUrlHandler urlHandler;
        private String appVersionName;
        private boolean logEnabled;
        private boolean gdprApplicable;

        public Builder() {
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
        public Builder setAppKey(String startAppKeay){
            this.appKey = startAppKeay;
            return this;
        }
        /**
         * Can be called before any setter has run; unset fields keep Java defaults (null, false,
         * 0).
         */
        public StarkParameter build() {
            return new StarkParameter(this);
        }
        /** Whether the user is in a region where GDPR applies (networks then get the consent flags). */
        public Builder setGdprApplicable(boolean gdprApplicable) {
            this.gdprApplicable = gdprApplicable;
            return this;
        }
        public Builder setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }
    }

    private StarkParameter(Builder builder) {
        this.builder = builder;
    }

    public String getDeviceId() {
        return builder.deviceId;
    }

    public int getEnvironment() {
        return builder.environment;
    }

    public boolean isTestMode() {
        return builder.testMode;
    }

    public boolean isDebugMode() {
        return builder.debugMode;
    }

    public boolean isGdprApplicable() {
        return builder.gdprApplicable;
    }

    public boolean isLogEnabled() {
        return builder.logEnabled;
    }

    public String getChannel() {
        return builder.channel;
    }

    public String getRegion() {
        return builder.region;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getApiHost(Context context) {
        // A null handler, or a handler returning null or an empty host, leads to UrlConfig's
        // Athena URL.
        String host = builder.urlHandler == null ? null : builder.urlHandler.getApiHost();
        if (TextUtils.isEmpty(host)) {
            host = UrlConfig.getInstance(context).getAthenaUrl();
        }
        return host;
    }

    public String getCdnHost(Context context) {
        // Same fallback rule as getApiHost, but the fallback is UrlConfig's strategy URL.
        String host = builder.urlHandler == null ? null : builder.urlHandler.getCdnHost();
        if (TextUtils.isEmpty(host)) {
            host = UrlConfig.getInstance(context).getStrategyUrl();
        }
        return host;
    }

    public String getAppVersionName() {
        // Throws IllegalArgumentException when the version name is null or empty, so it must be
        // set before the first read, not merely before build.
        if (TextUtils.isEmpty(builder.appVersionName)) {
            throw new IllegalArgumentException ("StarkSdk need appVersionName(as 1.0.0.1001), check StarkConfiguration$StarkParameter$Builder#setAppVersionName");
        }
        return builder.appVersionName;
    }

    /**
     * Optional override for the two hosts; returning null or empty from either method keeps the
     * UrlConfig default.
     */
    public interface StarkUrlHandler {

        String getApiHost();

        String getCdnHost();
    }
}
