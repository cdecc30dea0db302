/*
 * Loads brand ad items. load builds a brand config from the current splash config's ad data and
 * initializes the brand manager. The manager's data callback stores the items here and notifies
 * the listener, so setListener must be called before load for the notice to arrive.
 */
package org.galvalor.splash.sdk.a.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.splash.sdk.core.AdData;
import org.galvalor.splash.sdk.core.SplashConfig;
import org.galvalor.splash.sdk.core.SplashManager;
import org.evlelix.brand_sdk.config.BrandConfig;
import org.evlelix.brand_sdk.config.BrandManager;
import org.evlelix.brand_sdk.ads.AdItem;

public class BrandDataLoader {
    /**
     * Starts empty, so getBrandList returns a list before any data arrives. Each non-empty result
     * replaces it rather than appending to it.
     */
    List<AdItem> brandList = new ArrayList();
    Context context;

    public List<AdItem> getBrandList() {
        return this.brandList;
    }

    public BrandDataLoader(Context context) {
        this.context = context;
    }

    BrandDataReturnListener listener;

    public void setListener(BrandDataReturnListener listener) {
        this.listener = listener;
    }

    public void load() {
        BrandManager.IDataReverse brandDataReverseListener;
        BrandConfig.Builder configBuilder;
        SplashConfig config = SplashManager.getConfig();
        // Without a splash config, or without ad data in it, nothing is requested and no callback
        // fires.
        if(config != null) {
            AdData adData = config.adData;
            if(adData != null) {
                configBuilder = new BrandConfig.Builder();
                configBuilder.setInfo(new BrandDataWrapper(this, adData));
                brandDataReverseListener = new BrandDataReverseListener(this);
                BrandManager.init(configBuilder.build(), this.context, brandDataReverseListener);
            }
        }
    }

    public interface BrandDataReturnListener {
        void onDataReturned();
    }
}
