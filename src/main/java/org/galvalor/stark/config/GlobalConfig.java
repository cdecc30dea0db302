/*
 * Reads global ad settings from the "stark_global.prop" cloud config through inherited getters.
 * There is one lazily created instance per process. Missing or out-of-range values are replaced
 * with fixed defaults.
 */
package org.galvalor.stark.config;

import android.content.Context;

import org.d.core.legacy.LegacyCloudConfigCompat;

class GlobalConfig extends LegacyCloudConfigCompat {
    private static volatile GlobalConfig instance;

    private GlobalConfig(Context context) {
        super(context, "stark_global.prop");
    }

    public static GlobalConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfig.class) {
                if (instance == null) {
                    // The application context is stored, so the singleton holds no activity; the
                    // first caller's context wins and later arguments are ignored.
                    instance = new GlobalConfig(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * 获取广告源超时时间
     *
     */
    public long getSourceTimeoutSeconds(String key) {
        // The key is a prefix: key "x" reads "x.source.t.second", and 0 or a negative value falls
        // back to 60.
        long timeout = getLong(key+".source.t.second", 60L);
        return timeout > 0 ? timeout : 60;
    }

    /**
     * 获取bst间隔时间
     *
     */
    public long getBstIntervalSeconds(String key) {
        long interval = getLong(key + ".bst.t.second", 60L);
        return interval > 0 ? interval : 60;
    }


    public long getExpiredMinutes(String key) {
        // Reads "<key>.expired.t.minutes"; 0 or a negative value falls back to 45 minutes.
        long m = getLong(key + ".expired.t.minutes", 45L);
        return m > 0 ? m : 45;
    }

    public int getOfferUploadCount() {
        int interval =  getInt("offer.c.u.count", 10);
        // The count must be positive, so 0 is also replaced by 10.
        if (interval <= 0) {
            interval = 10;
        }
        return interval;
    }
    public int getOfferUploadIntervalMinutes() {
        int interval =  getInt("offer.c.u.interval.m", 60);
        // Unlike the count above, 0 is kept here and only a negative value becomes 60.
        if (interval < 0) {
            interval = 60;
        }
        return interval;
    }

    public boolean isSwitchOn() {
        int i = getInt("is.s.on", 1);
        // Any positive value means on, for example 3; the default 1 means on.
        return i > 0;
    }

    public boolean isOfferEnabled() {
       // Only exactly 1 enables offers; 2 disables them, unlike isSwitchOn.
       return getInt("offer.c.e", 1) == 1;
    }

    /**
     * @return 超时ms数
     */
   public int getAdOutTimeoutMs() {
       // Despite the local name, the value is in milliseconds; a negative value becomes 3000 and 0
       // is kept.
       int second =  getInt("ad.s.out.ms", 3000);
        if (second < 0) {
            second = 3000;
        }
        return second;
   }

    public String getOfferUrl() {
        return getString("offer.c.url", "");
    }
}
