/*
 * Requests the ad list for one placement through the shared SdkCore client; AdsResponseListener
 * later stores the resulting AdQueue here and calls the listener. Set the listener before load, or
 * no callback is made.
 */
package io.display.sdk;

import androidx.annotation.NonNull;

import io.display.sdk.callback.AdRequestCallback;
import io.display.sdk.exception.AdLockException;

import org.json.JSONObject;

public class AdLoader2 {
    String placementId;
    String tag;
    private JSONObject extras;
    AdRequestCallback listener;
    AdQueue waterfall;

    public AdLoader2(String placementId) {
        this.placementId = placementId;
        generateTag();
        extras = new JSONObject();
    }

    private void generateTag() {
        tag = getClass().getSimpleName() + "@" + hashCode();
    }

    public String getTag() {
        return tag;
    }

    public void load() {
        // Cleared first, so getWaterfall returns null until a new response builds a queue.
        waterfall = null;
        SdkCore core = SdkCore.getInstance();
        SdkClient client = core.getClient();
        try {
            core.checkPlacement(placementId);
            client.loadAds(core.getAppId(), placementId, extras, new AdsResponseListener(this));
        } catch (AdLockException | SdkException e) {
            e.printStackTrace();
            // A rejected placement or lock error is printed and reported with onRequested, the
            // same call an empty response gets.
            if (listener != null) {
                listener.onRequested();
            }
        }
    }

    public void setListener(@NonNull AdRequestCallback listener) {
        this.listener = listener;
    }

    public AdQueue getWaterfall() {
        return waterfall;
    }
}
