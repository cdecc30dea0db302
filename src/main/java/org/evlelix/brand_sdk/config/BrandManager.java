package org.evlelix.brand_sdk.config;

import android.content.Context;

import java.util.List;

import org.evlelix.brand_sdk.ads.AdItem;
import org.evlelix.brand_sdk.ads.AdManager;

/**
 * Entry point of the brand SDK: keeps the host's config and receiver, then asks AdManager for
 * the brand list (network or file cache). The list comes back through IDataReverse.
 */
public class BrandManager {

    private static BrandConfig config;
    private static IDataReverse dataReverse;

    public static void init(BrandConfig brandConfig, Context context, IDataReverse reverse) {
        config = brandConfig;
        dataReverse = reverse;
        AdManager.getInstance(context).requestAds();
    }

    public static BrandConfig getConfig() {
        return config;
    }

    public static IDataReverse getDataReverse() {
        return dataReverse;
    }

    public interface IDataReverse {
        void onData(List<AdItem> list);
    }
}
