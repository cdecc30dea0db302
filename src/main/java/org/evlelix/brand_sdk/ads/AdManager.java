/*
 * Keeps one process-wide ad list and chooses between a network fetch and the file cache.
 * requestAds starts a new list, then either sends a request handled by ResponseHandler or reads
 * cached bytes through CacheLoadCallback; both paths end in applyData, which builds AdItems in the
 * background and delivers them on the UI thread. requestAds must run before applyData, since the
 * builder appends to ads.
 */
package org.evlelix.brand_sdk.ads;

import android.content.Context;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.bridevo.sharedpref.SharedPref;
import org.evlelix.brand_sdk.R;
import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.config.BrandManager;
import org.evlelix.brand_sdk.schema.AdResponse;
import org.evlelix.brand_sdk.config2.BrandAdConfig;
import org.evlelix.brand_sdk.packet.BrandLoader;
import org.evlelix.brand_sdk.packet.BrandRequest;
import org.galsatia.ZeusRequestLoader;
import org.galsatia.request.SecureRequest;

public class AdManager {

    Context context;
    List<AdItem> ads;
    private static volatile AdManager instance;
    private AdManager(Context context){
        this.context = context;
    }

    /**
     * Only the application context is kept, and contexts passed to later calls are ignored.
     */
    public static AdManager getInstance(Context context){
        if(instance == null) {
            synchronized (AdManager.class) {
                if(instance == null) {
                    instance = new AdManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    void applyData(AdResponse response){
        BrandManager.IDataReverse reverse = BrandManager.getDataReverse();
        Task.callInBackground(new AdListBuilder(this, response)).continueWith(new AdListDelivery(this, reverse), Task.UI_THREAD_EXECUTOR);
    }


    /**
     * True when the clock is at or before the stored timestamp, or when at least the configured
     * interval has passed. Example: interval 60000, stored 1000, now 50000 gives 49000, so false
     * and the cache is used. A missing timestamp reads as 0, so any interval shorter than the
     * current clock time gives true.
     */
    private boolean shouldRefresh(){
        long MINIMUM_INTERVAL = BrandAdConfig.getInstance(context).getVisitIntervalMillis();

        long lastTime = SharedPref.getLong(context, "brand_ad_file_name", "brand_la_vi_ti", 0L);
        long curTime = System.currentTimeMillis();

        // System.time changed or first visiting the content
        if(curTime <= lastTime || (curTime - lastTime) >= MINIMUM_INTERVAL)
            return true;

        return false;
    }

    final void loadCachedAds(){
        FileCache.load(context, new CacheLoadCallback(this));
    }

    public void requestAds(){

        this.ads = new ArrayList<>();

        //  visit should be allowed
        if(shouldRefresh()) {
            // prepare request
            byte[] data = null;
            SecureRequest request = new BrandRequest(context, data);
            String token = context.getResources().getString(R.string.app_version);
            request.setSessionToken(token);
            BrandLoader loader = new BrandLoader(context);
            ZeusRequestLoader<AdResponse> zr = new ZeusRequestLoader<>(context, request, loader);

            zr.load(new ResponseHandler(this));

        } else {
            loadCachedAds();
        }
    }
}
