/*
 * Reads app settings from the "app_c_v3.prop" store that LegacyCloudConfigCompat manages, through
 * one shared instance that getInstance creates lazily. Per-item lookups add a fixed suffix to the
 * caller's key and read an int or string with a default; the boolean flags count only an exact 1
 * as true. The fixed-key settings replace out-of-range stored values with their defaults before
 * returning them.
 */
package com.fennomex.camera.lite.config2;

import android.content.Context;

import org.d.core.legacy.LegacyCloudConfigCompat;

public class AppConfig2 extends LegacyCloudConfigCompat {
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built object
     * that another thread has published.
     */
    private volatile static AppConfig2 instance = null;

    private AppConfig2(Context context) {
        super(context, "app_c_v3.prop");
    }

    /**
     * Double-checked locking means only the first caller's context is used. It is reduced to the
     * application context, so the singleton never holds the caller's Activity.
     */
    public static AppConfig2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig2.class) {
                if (instance == null) {
                    instance = new AppConfig2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getDeStr(String key) {
        return this.getString(key + "_de_str", "");
    }

    public int getIntValue(String key) {
        return this.getInt(key + "_i", 1);
    }

    public int getPageCount(String key) {
        return this.getInt(key + "_pc", 1);
    }

    public int getPriority(String key) {
        return this.getInt(key + "_priority", 1);
    }

    /**
     * The default is 1, so a missing key reads as muted and, in isBreakEnabled, as enabled.
     * isBanner, isIkon and isPreEnabled default to 0, so a missing key reads as off.
     */
    public boolean isMuted(String key) {
        return this.getInt(key + "_mute", 1) == 1;
    }

    public boolean isBanner(String key) {
        return this.getInt(key + "_banner", 0) == 1;
    }

    public boolean isIkon(String key) {
        return this.getInt(key + "_ikon", 0) == 1;
    }

    public boolean isBreakEnabled(String key) {
        return this.getInt(key + "_break", 1) == 1;
    }

    public boolean isPreEnabled(String key) {
        return this.getInt(key + "_pre", 0) == 1;
    }

    /**
     * The stored value is in seconds and must lie in 0..86400; anything outside falls back to
     * 3600. The result is in milliseconds: a stored 7200 gives 7200000, and a stored 90000 gives
     * 3600000.
     */
    public long getRefreshInterval() {
        long value = this.getLong("ho.pr.l.c.i.t", 3600);
        if (value < 0 || value > 86400) {
            value = 3600;
        }
        long interval = value * 1000;
        return interval;
    }
    
    public String getActiveTimeWindow() {
        return this.getString("ho.p.l.c.p.t", "08:00:00-20:00:00");
    } 

    public boolean isPreloadNativeEnabled() {
        // Values other than 0 or 1 are forced to 0, so only an exact 1 enables this preload;
        // isPreloadStaticEnabled below follows the same rule.
        int intValue = this.getInt("ho.a.pre.lo.ca.p.n.e", 0);
        if (intValue < 0 || intValue > 1) {
            intValue = 0;
        }
        return intValue == 1;
    }

    public boolean isPreloadStaticEnabled() {
        int intValue = this.getInt("ho.a.pre.lo.ca.s.o.e", 0);
        if (intValue < 0 || intValue > 1) {
            intValue = 0;
        }
        return intValue == 1;
    }

}
