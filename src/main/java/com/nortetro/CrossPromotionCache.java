/*
 * Stores per-placement state in one private SharedPreferences file: the raw ad JSON with the time
 * it was saved, one cache lifetime shared by all placements, and the rotation counters the
 * dispatchers use. Each key is a fixed prefix with the placement name appended, so placements
 * never share entries. All writes go through one shared editor with apply, so reads see them at
 * once while the disk write happens in the background.
 */
package com.nortetro;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortetro.entity.Ad;
import com.nortetro.helper.Util;

import java.util.List;
import java.util.concurrent.TimeUnit;

final class CrossPromotionCache {

    private final String cacheDataKey = "key_cache_data";

    private final String cacheTimeKey = "key_cache_time";

    private final String cachePeriodKey = "key_cache_period";

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    CrossPromotionCache(Context context) {
        preferences = context.getSharedPreferences("cross_promotion_cache", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private long getCachePeriod() {
        // Defaults to one hour when no period was ever set.
        return preferences.getLong(cachePeriodKey, TimeUnit.HOURS.toMillis(1));
    }

    private long getCacheTime(String placement) {
        return preferences.getLong(cacheTimeKey + placement, 0);
    }

    final List<Ad> getCacheData(String placement) {
        String json = preferences.getString(cacheDataKey + placement, "");
        return Util.parseJson(json);
    }

    final void setCachePeriod(long period, TimeUnit unit) {
        editor.putLong(cachePeriodKey, unit.toMillis(period)).apply();
    }

    final void setRequestCount(String placement, int value) {
        editor.putInt("k_request_count" + placement, value).apply();
    }

    final void setPeriodicTime(String placement, long value) {
        editor.putLong("k_periodic_time" + placement, value).apply();
    }

    /**
     * Stores the data and its timestamp in a single apply, so the two change together.
     */
    final void putCacheData(String placement, String data) {
        editor.putString(cacheDataKey + placement, data)
                .putLong(cacheTimeKey + placement, System.currentTimeMillis())
                .apply();
    }

    final int getRequestCount(String placement) {
        return preferences.getInt("k_request_count" + placement, 0);
    }

    final void setCurrentIndex(String placement, int value) {
        editor.putInt("k_current_index" + placement, value).apply();
    }

    final int getCurrentIndex(String placement) {
        return preferences.getInt("k_current_index" + placement, 0);
    }

    final long getPeriodicTime(String placement) {
        return preferences.getLong("k_periodic_time" + placement, 0);
    }

    final boolean isCacheExpired(String placement) {
        // A placement never cached has a save time of 0, so it always counts as expired. Example:
        // data saved 3,700,000 ms ago is past the 3,600,000 ms default, so the method returns
        // true.
        long duration = System.currentTimeMillis() - getCacheTime(placement);
        return duration > getCachePeriod();
    }

}
