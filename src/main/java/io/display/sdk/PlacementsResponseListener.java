/*
 * Fills SdkCore's placement map from a getPlacements response. Each entry of the "placements"
 * object becomes an InterstitialProvider or BannerProvider, chosen by its type. The provider is
 * configured with its JSON and stored under its key, and the core is then told the placements are
 * ready. Errors go to the core's error log with the response text attached.
 */
package io.display.sdk;

import java.util.Iterator;

import io.display.sdk.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlacementsResponseListener implements ResponseCallback {
    final SdkCore owner;

    PlacementsResponseListener(SdkCore core) {
        super();
        this.owner = core;
    }

    @Override
    public void onData(JSONObject response) {
        try {
            // Without this key nothing is stored and notifyPlacementsReady is not called.
            if (!response.has("placements")) {
                throw new SdkException("bad getPlacements() response, no placements");
            }
            JSONObject placements = response.getJSONObject("placements");
            Iterator<String> keys = placements.keys();
            while (keys.hasNext()) {
                // Errors for one placement are logged and the loop goes on, so one bad entry does
                // not stop the rest or the ready notice.
                try {
                    String key = keys.next();
                    final JSONObject placementJSON = placements.getJSONObject(key);
                    AdProvider placement = null;

                    // A missing type becomes "notype", which reaches the default case and is
                    // logged as unknown; lower-casing lets "Banner" match "banner".
                    String placementType = placementJSON.optString("type", "notype").toLowerCase();
                    switch (placementType) {
                        case "interstitial":
                            placement = new InterstitialProvider(key);
                            break;
                        case "banner":
                            placement = new BannerProvider(key);
                            break;
                    }
                    if (placement != null) {
                        placement.configure(placementJSON);
                        owner.placements.put(key, placement);
                    } else switch (placementType) {
                        // Known types that are skipped here.
                        case "rewardedvideo":
                        case "native":
                        case "infeed":
                            break;
                        default:
                            throw new SdkException("Unknown placement type " + placementType);
                    }
                } catch (SdkException | JSONException e) {
                    logResponseError(e.getMessage(), response);
                }
            }

            owner.notifyPlacementsReady();
        } catch (SdkException | JSONException e) {
            logResponseError(e.getMessage(), response);
        }
    }

    public void logResponseError(String text, JSONObject response) {
        // A null response is logged with an empty string after the label.
        String responseStr = response != null ? response.toString() : "";
        owner.logError(text + ". response : " + responseStr);
    }

    @Override
    public void onError(String error, JSONObject response) {
        String responseStr = response != null ? response.toString() : "";
        owner.logError(error + ". response : " + responseStr);
    }
}
