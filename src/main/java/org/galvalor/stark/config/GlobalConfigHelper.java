/*
 * Static facade over the GlobalConfig singleton. It uses the application context from
 * StarkContextHolder and converts second and minute settings to milliseconds.
 */
package org.galvalor.stark.config;

import org.galvalor.stark.core.StarkContextHolder;

public class GlobalConfigHelper {

    public static long getBstIntervalMs(String adKey) {
        // With the default 60 seconds this returns 60 × 1000 = 60000 ms.
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getBstIntervalSeconds(adKey) * 1000L;
    }

    public static long getExpiredMs(String adKey) {
        // With the default 45 minutes this returns 45 × 60 × 1000 = 2700000 ms.
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getExpiredMinutes(adKey) * 60L * 1000L;
    }

    public static long getSourceTimeoutMs(String adKey) {
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getSourceTimeoutSeconds(adKey) * 1000L;
    }

    public static int getOfferUploadInterval() {
        // Returned in minutes, unconverted, unlike the millisecond getters.
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getOfferUploadIntervalMinutes();
    }

    public static boolean isSwitchOn() {
       return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).isSwitchOn();
    }

    public static boolean isOfferEnabled() {
       return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).isOfferEnabled();
    }

    public static void init() {
        // Only creates the singleton early; the instance is discarded here.
        GlobalConfig.getInstance(StarkContextHolder.getAppContext());
    }

    public static int getAdOutTimeoutMs() {
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getAdOutTimeoutMs();
    }

    public static String getOfferUrl() {
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getOfferUrl();
    }

    public static int getOfferUploadCount() {
        return GlobalConfig.getInstance(StarkContextHolder.getAppContext()).getOfferUploadCount();
    }
}
