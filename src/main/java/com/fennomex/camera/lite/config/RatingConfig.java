/*
 * Holds one shared config over rt_gl.prop that drives the rating prompt: an enable switch, a
 * feedback address, how often and how many times to prompt, and a list of countries where rating
 * is not offered. The getters replace invalid values with their defaults instead of passing them
 * on.
 */
package com.fennomex.camera.lite.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import org.common.lang.util.Strings;
import org.d.core.legacy.RegisteredSecureCloudConfig;

public class RatingConfig extends RegisteredSecureCloudConfig {
    private static volatile RatingConfig instance;

    protected RatingConfig(Context context) {
        super(context, "rt_gl.prop");
    }

    public static RatingConfig getInstance(Context context) {
        if(instance == null) {
            synchronized(RatingConfig.class) {
                if(instance == null) {
                    RatingConfig.instance = new RatingConfig(context);
                }
            }
        }

        return RatingConfig.instance;
    }

    public boolean isEnabled() {
        // Off by default; only a stored 1 enables rating.
        return this.getInt("enable", 0) == 1;
    }

    public String getFeedbackEmail() {
        String email = this.getString("feedback.email", "support@feedback.example");
        // Any value that does not match the Android email-address pattern is replaced by the
        // default address.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() ? email : "support@feedback.example";
    }

    public int getIntervalMinutes() {
        int minutes = this.getInt("interval_minutes", 10080);
        // Negative values fall back to 10080 minutes (7 days), while zero is kept as stored.
        return minutes < 0 ? 10080 : minutes;
    }

    public int getMaxTimes() {
        int times = this.getInt("times", 3);
        // Negative counts fall back to 3, while zero is kept as stored.
        return times < 0 ? 3 : times;
    }

    /**
     * Spaces are removed and the value is split on commas, so " US, DE" yields US and DE, and
     * country DE returns false. An empty setting, no match or any exception while parsing lets
     * rating through.
     */
    public boolean isRatingAllowed(String country) {
        String countries = this.getStringValue("rating_forbidden_countries");
        if(!TextUtils.isEmpty(countries)) {
            try {
                String[] countryList = countries.replace(" ", "").split(",");
                String[] countryArray = countryList;
                int count = countryList.length;

                for(int i = 0; i < count; ++i) {
                    String c = countryArray[i];
                    if(Strings.areEqual(c, country)) {
                        return false;
                    }
                }
            } catch (Exception ignored) {
                ;
            }
        }

        return true;
    }
}
