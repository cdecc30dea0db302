/*
 * A mutable holder for one promotion, filled field by field through setters by the JSON loaders.
 * Only enabled and packageName can be read back through this class.
 */
package com.fennomex.camera.lite.globalprop;

import java.util.HashMap;

public class PromotionInfo {
    private String packageName;
    private boolean enabled;
    /**
     * Stored in hours, as given by the config, with no conversion.
     */
    private int showIntervalHours;
    private int showTimes;
    private String apkUrl;
    private String bannerUrl;
    private String gpOffer;

    /**
     * Keys are whatever keys the config's title object had. setTitles stores the passed map
     * itself.
     */
    private HashMap<String, String> titles;
    private HashMap<String, String> descriptions;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setGpOffer(String gpOffer) {
        this.gpOffer = gpOffer;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setShowIntervalHours(int showIntervalHours) {
        this.showIntervalHours = showIntervalHours;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setTitles(HashMap<String, String> titles) {
        this.titles = titles;
    }

    public void setDescriptions(HashMap<String, String> descriptions) {
        this.descriptions = descriptions;
    }


}
