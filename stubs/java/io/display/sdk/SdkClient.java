// Stand-in for the display.io SDK's ad server client (io.display.sdk.SdkClient): with no ad server here,
// an ad request of a started app gets one plain local interstitial for the placement, on the main thread,
// in the server's answer format ({"ads":[{"ad":{...}}]}); without an app id it gets an error.
package io.display.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.display.sdk.callback.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkClient {
    public void loadAds(final String appId, final String placementId, JSONObject extras, final ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    callback.onError("no app id", null);
                    return;
                }
                try {
                    JSONObject ad = new JSONObject().put("type", "interstitial").put("placementId", placementId);
                    JSONObject data = new JSONObject().put("ads", new JSONArray().put(new JSONObject().put("ad", ad)));
                    callback.onData(data);
                } catch (JSONException e) {
                    callback.onError(e.getMessage(), null);
                }
            }
        });
    }
}
