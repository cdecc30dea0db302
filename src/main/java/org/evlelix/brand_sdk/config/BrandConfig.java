package org.evlelix.brand_sdk.config;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;

/**
 * Brand SDK settings handed to BrandManager.init. Built with Builder.
 */
public class BrandConfig {

    private final BrandInfo info;

    private BrandConfig(Builder builder) {
        this.info = builder.info;
    }

    public BrandInfo getInfo() {
        return info;
    }

    /**
     * Time of the last video shown, kept in the brand SDK's preference file; 0 when none was
     * recorded.
     */
    public static long getLastVideoTime(Context context) {
        return SharedPref.getLong(context, "brand_ad_file_name", "brand_la_vd_ti", 0L);
    }

    public static class Builder {
        private BrandInfo info;

        public Builder setInfo(BrandInfo info) {
            this.info = info;
            return this;
        }

        public BrandConfig build() {
            return new BrandConfig(this);
        }
    }
}
