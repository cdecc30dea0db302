/*
 * Handles the network reply for AdManager.requestAds. A usable reply is timestamped, cached to
 * file and applied, while an unusable one falls back to the cached copy.
 */
package org.evlelix.brand_sdk.ads;

import org.bridevo.sharedpref.SharedPref;
import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.schema.AdResponse;
import org.galsatia.CloudResult;
import org.galsatia.ZeusCallback;

class ResponseHandler implements ZeusCallback<AdResponse>{

    final AdManager manager;

    ResponseHandler(AdManager manager){
        this.manager = manager;
    }
    @Override
    public void onSuccess(CloudResult<AdResponse> result) {

        if(result.code == 0) {
            AdResponse res = result.data;
            // An absent version field reads as 0 and so passes. The stored time makes
            // shouldRefresh return false until the interval passes.
            if(res.getVersion() == 0 && res.getItemsLength() > 0) {
                // valid
                SharedPref.setLongVal(manager.context, "brand_ad_file_name", "brand_la_vi_ti", System.currentTimeMillis());
                FileCache.saveInBackground(res.getByteBuffer().array(), manager.context);
                manager.applyData(res);

            } else {
                // invalid response
                manager.loadCachedAds();
            }

        }
    }

    @Override
    public void onError(Exception e) {

    }
}
