/*
 * Reads four integer settings for the home store from one remote config property group. Each
 * getter passes its own default to RemoteConfig and then range-checks the result again. The two
 * cache intervals reject only negatives and accept zero, while photo size and guide delay must be
 * at least 1.
 */
package com.fennomex.camera.lite.home.config;

import org.dorravio.library.RemoteConfig;

public class HomeStoreConfig {
    private static final String HOME_STORE_PROP = "home_store.prop";

    private static final String TILE_CACHE_INTERVAL_KEY = "tw_c_i";
    private static final String THUMB_CACHE_INTERVAL_KEY = "th_c_i";
    private static final String CF_MAX_PHOTO_SIZE_KEY = "m_p_s";
    private static final String GUIDE_DELAY_PERIOD_KEY = "g_d_p";

    private static final int DEFAULT_TILE_CACHE_INTERVAL = 8001;
    private static final int DEFAULT_THUMB_CACHE_INTERVAL = 162;
    private static final int DEFAULT_MAX_PHOTO_SIZE = 10;
    private static final int DEFAULT_GUIDE_DELAY_PERIOD = 4;


    /**
     * A remote value of -3 yields 8001, while a remote 0 is returned as 0.
     */
    public static int getTileCacheInterval() {
        int interval = RemoteConfig.getInt(HOME_STORE_PROP,
                TILE_CACHE_INTERVAL_KEY, DEFAULT_TILE_CACHE_INTERVAL);
        return interval < 0 ? DEFAULT_TILE_CACHE_INTERVAL : interval;
    }

    public static int getThumbCacheInterval() {
        int interval = RemoteConfig.getInt(HOME_STORE_PROP,
                THUMB_CACHE_INTERVAL_KEY, DEFAULT_THUMB_CACHE_INTERVAL);
        return interval < 0 ? DEFAULT_THUMB_CACHE_INTERVAL : interval;
    }

    /**
     * Unlike the intervals, 0 is replaced here too: a remote 0 gives 10, and a remote 25 stays 25.
     */
    public static int getMaxPhotoSize() {
        int size = RemoteConfig.getInt(HOME_STORE_PROP,
                CF_MAX_PHOTO_SIZE_KEY, DEFAULT_MAX_PHOTO_SIZE);
        return size < 1 ? DEFAULT_MAX_PHOTO_SIZE : size;
    }

    public static int getGuideDelayPeriod() {
        int period = RemoteConfig.getInt(HOME_STORE_PROP,
                GUIDE_DELAY_PERIOD_KEY, DEFAULT_GUIDE_DELAY_PERIOD);
        return period < 1 ? DEFAULT_GUIDE_DELAY_PERIOD : period;
    }

}
