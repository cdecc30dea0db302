/*
 * Reads per-ad-type settings through AdConfigReader and keeps each value inside a fixed range.
 * Keys are built as the numeric type followed by a suffix. A stored value that falls outside the
 * range is replaced by a fixed default. One lazily created instance is shared. It uses the
 * NATIVEADPublicID field table with the "ACE_CAMERA_NATIVEAD_" prefix, so a call such as
 * isEnabled(42) looks up the field named "ACE_CAMERA_NATIVEAD_42_ENABLE".
 */
package com.fennomex.camera.lite.ad.config;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.ad.props.NATIVEADPublicID;

/**
 * App Ad Configs.
 */
public class AdConfig extends AdConfigReader {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile AdConfig instance;

    private AdConfig() {
        super(NATIVEADPublicID.class, "ACE_CAMERA_NATIVEAD_");
    }

    public static AdConfig getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) {
                    instance = new AdConfig();
                }
            }
        }
        return instance;
    }


    public int getMaxShowNum(int type) {
        // Reads the same key as getShowLimit but clamps it differently: anything above 999 or
        // below 0 becomes 999, so 1500 gives 999.
        int maxShowNum = getInt(type + "_AD_MAX_SHOW_NUM", 999);
        if (maxShowNum > 999 || maxShowNum < 0) {
            maxShowNum = 999;
        }
        return maxShowNum;
    }

    public int getShowLimit(int type) {
        // There is no upper bound, so 1500 stays 1500, and a negative value becomes 99. Zero
        // passes through, and canShowAd treats a limit of 0 as never show.
        int showLimit = getInt(type + "_AD_MAX_SHOW_NUM", 99);
        if (showLimit < 0) {
            showLimit = 99;
        }
        return showLimit;
    }

    public int getBannerPosition(int type) {
        int bannerPosition = getInt(type + "_BANNER_POSITION", 0);
        // Any position outside 0..999 collapses to 0.
        return (bannerPosition > 999 || bannerPosition < 0) ? 0 : bannerPosition;
    }

    public int getBatchRequestSize(int type) {
        int def = 0;
        // The default batch size depends on the type: 43 gives 2, 44 gives 1, 42 and 45 give 5,
        // and any other type gives 0.
        switch (type) {
            case 43:
                def = 2;
                break;
            case 44:
                def = 1;
                break;
            case 42:
            case 45:
                def = 5;
                break;

            default:
                // 未配置使用默认值
                def = 0;
                break;
        }

        int batchSize = getInt(type + "_BATCH_REQUEST_SIZE", def);
        // Values below 1 fall back to the per-type default, so an unlisted type with no usable
        // config returns 0.
        return batchSize < 1 ? def : batchSize;
    }

    public int getCarouselCount(int type) {
        int count = getInt(type + "_CAROUSEL_COUNT", 1);
        // The count is kept within 1..999; anything else becomes 1.
        return (count > 999 || count < 1) ? 1 : count;
    }

    public double getCarouselInterval(int type) {
        double interval = getDouble(type + "_CAROUSEL_INTERVAL", 1.5);
        // The config is in seconds and only 0..10 is accepted, so 2.5 gives 2500.0 ms, while 12
        // falls back to 1.5 and gives 1500.0 ms.
        if (interval < 0 || interval > 10) {
            interval = 1.5;
        }
        return interval * 1000; // to millisecond
    }

    public int getFeedCountPerDozen(int type) {
        int def = 999;
        int countPerDozen = getInt(type + "_FEED_COUNT_PER_DOZEN", def);
        // There is no upper bound; any value below 1 returns 999.
        return countPerDozen < 1 ? def : countPerDozen;
    }

    public int getGalleryIntervalLine(int type) {
        // Type 45 defaults to an interval of 4 lines; every other type defaults to 8.
        int def = (type == 45) ? 4 : 8;
        int intervalLine = getInt(type + "_GALLERY_INTERVAL_LINE", def);
        return (intervalLine > 999 || intervalLine < 1) ? def : intervalLine;
    }

    public int getGalleryStartLine(int type) {
        int def = (type == 45) ? 3 : 4;
        int startLine = getInt(type + "_GALLERY_START_LINE", def);
        return (startLine > 999 || startLine < 1) ? def : startLine;
    }

    public long getRequestIntervalMillis(int type) {
        int requestInterval = getInt(type + "_REQUEST_INTERVAL", 30 * 60);
        // The config is in seconds, defaulting to 1800 s, which is 1,800,000 ms; negatives use
        // that default. The 1000L literal makes the multiplication long, so large second counts do
        // not overflow int.
        return (requestInterval < 0 ? 30 * 60 : requestInterval) * 1000L;
    }

    public long getRequestIntervalMillisOrZero(int type) {
        // Unlike getRequestIntervalMillis, both the default and the fallback are 0. Values above
        // 999999 seconds also become 0.
        long requestInterval = getInt(type + "_REQUEST_INTERVAL", 0);
        if (requestInterval < 0 || requestInterval > 999999L) {
            requestInterval = 0;
        }
        return requestInterval * 1000L;
    }

    @Nullable
    public String getStrategy(int type) {
        // Returns null when no field maps this key or the mapped value is empty.
        return getString(type + "_STRATEGY");
    }

    public boolean isEnabled(int type) {
        // Values other than 0 or 1 count as 1, so a configured 2 still reads as enabled.
        int isEnable = getInt(type + "_ENABLE", 1);
        if (isEnable < 0 || isEnable > 1) {
            isEnable = 1;
        }
        return isEnable == 1;
    }

    public boolean isCarouselEnabled(int type) {
        int isEnable = getInt(type + "_CAROUSEL_ENABLE", 1);
        if (isEnable < 0 || isEnable > 1) {
            isEnable = 1;
        }
        return isEnable == 1;
    }

    /**
     * Only exactly 1 enables here; 2 or -1 disable, where isEnabled would treat them as enabled.
     */
    public boolean isEnabledStrict(int type) {
        int isEnable = getInt(type + "_ENABLE", 1);
        return isEnable == 1;
    }

    public boolean isBreakFlowPoolEnabled(int type) {
        // Any value other than 1, including 2, turns the pool off.
        return getInt(type + "_BREAK_FLOW_POOL", 1) == 1;
    }
}
