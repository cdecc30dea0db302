// Stand-in for the display.io SDK's ad server client (io.display.sdk.SdkClient): with no ad server here,
// an ad request of a started app gets one plain local HTML interstitial for the placement (a page saying
// "Ad", shown by the bundled MRAID ad with a 5 s close countdown), on the main thread, in the server's answer
// format ({"ads":[{"ad":{"type","format","data"}}]}); without an app id it gets an error.
package io.display.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.display.sdk.callback.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkClient {
    /** The app's placement list: the app names its placement ids with each request, so the list is empty. */
    public void getPlacements(final String appId, final ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onData(new JSONObject().put("placements", new JSONObject()));
                } catch (JSONException e) {
                    callback.onError(e.getMessage(), null);
                }
            }
        });
    }

    public void loadAds(final String appId, final String placementId, JSONObject extras, final ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    callback.onError("no app id", null);
                    return;
                }
                try {
                    JSONObject markup = new JSONObject()
                            .put("markup", "<html><body style=\"margin:0;background:#FFFFFF\">"
                                    + "<p style=\"padding:48px;font-size:32px;color:#000000\">Ad</p></body></html>")
                            .put("w", 320)
                            .put("h", 480);
                    JSONObject ad = new JSONObject().put("type", "interstitial").put("format", "html")
                            .put("placementId", placementId).put("data", markup);
                    JSONObject data = new JSONObject().put("ads", new JSONArray().put(new JSONObject().put("ad", ad)));
                    callback.onData(data);
                } catch (JSONException e) {
                    callback.onError(e.getMessage(), null);
                }
            }
        });
    }
}
