/*
 * Turns one DataRequester response into calls on the fetcher's listener. A non-200 status or an
 * empty body gives error 5, malformed JSON gives 3, and otherwise the "turl" field of each element
 * of the "result" array is delivered in order.
 */
package com.fennomex.camera.lite.ad.promo;

import android.text.TextUtils;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.network.JsonUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromoRequestCallback implements DataRequester.Listener {
    /**
     * Key this callback was registered under in DataRequester; removed in the finally block.
     */
    final String placementId;
    final PromoFetcher owner;

    PromoRequestCallback(PromoFetcher owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public void onDataResponse(DataRequester.DataResponse response) {

        try {
            if (response.httpCode != HttpURLConnection.HTTP_OK) {
                if (owner.listener != null) {
                    owner.listener.onError(5);
                }
                return;
            }
            String result = JsonUtils.bytesToJsonString(response.data);

            if (!TextUtils.isEmpty(result)) {

                JSONObject respJson = new JSONObject(result);

                JSONArray jsonArray = respJson.getJSONArray("result");

                List<String> imageUrls = new ArrayList<>();

                // If any element lacks "turl", a JSONException reports 3 and no partial list is
                // delivered.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = (JSONObject) jsonArray.get(i);
                    imageUrls.add(entry.getString("turl"));
                }

                if (owner.listener != null) {
                    owner.listener.onSuccess(imageUrls);
                }
            } else {
                if (owner.listener != null) {
                    owner.listener.onError(5);
                }
            }
        } catch (JSONException je) {

            if (owner.listener != null) {
                owner.listener.onError(3);
            }
        } finally {
            // Runs on every path, errors included, so the registration is dropped whatever the
            // outcome.
            DataRequester.getInstance().removeListener(placementId);
        }
    }

}
