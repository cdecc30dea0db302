/*
 * Turns the ad server's response for an AdLoader2 into an AdQueue. Each entry of the "ads" array
 * becomes an Ad carrying the loader's placement id and tag. The queue is stored on the loader and
 * passed to its listener's onResponse. Empty results, parse errors and request errors all reach
 * onRequested instead.
 */
package io.display.sdk;

import java.util.LinkedList;

import io.display.sdk.ads.Ad;
import io.display.sdk.callback.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdsResponseListener implements ResponseCallback {

    final AdLoader2 owner;

    AdsResponseListener(AdLoader2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onData(JSONObject response) {
        try {
            // A missing "ads" array throws JSONException, which is logged and reported through
            // onRequested.
            JSONArray ads = response.getJSONArray("ads");
            LinkedList<Ad> providers = new LinkedList<>();
            for (int i = 0; i < ads.length(); i++) {
                // Each entry is parsed on its own; a bad entry or failed cast is printed and
                // skipped so the others still load.
                try {
                    JSONObject item = (JSONObject) ads.get(i);
                    Ad provider = Ad.create(owner.tag, item.getJSONObject("ad"), item.optJSONObject("offering"));
                    // Entries for which Ad.create returns null are dropped.
                    if (provider != null) {
                        provider.setPlacementId(owner.placementId);
                        provider.setTag(owner.tag);
                        providers.add(provider);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If every entry was skipped, for example two entries that both fail, no queue is
            // stored and onRequested is called.
            if (providers.size() == 0) {
                if (owner.listener != null) {
                    owner.listener.onRequested();
                }
            } else {
                owner.waterfall = new AdQueue(providers);
                if (owner.listener != null) {
                    owner.listener.onResponse(owner.waterfall);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (owner.listener != null) {
                owner.listener.onRequested();
            }
        }
    }

    @Override
    public void onError(String error, JSONObject response) {
        // The error text and response are not used.
        if (owner.listener != null) {
            owner.listener.onRequested();
        }
    }
}
