/*
 * Builds an encoded query from paging fields plus whatever AdConfigManager's callback adds, then
 * sends it asynchronously to the photos promotion's request URL. PromoRequestCallback reads the
 * listener field directly, so setListener must come before fetch for any outcome to be reported.
 */
package com.fennomex.camera.lite.ad.promo;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.ad.AdConfigManager;
import com.fennomex.camera.lite.network.DataRequester;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.common.core.device.CodecUtils;
import org.d.device.HashUtils;
import org.interlaken.common.net.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoFetcher {
    private Context context;
    /**
     * Package-private so PromoRequestCallback can report to it; when null, every outcome is
     * dropped.
     */
    Listener listener;

    public PromoFetcher(Context context) {
        this.context = context;
    }

    private String buildRequestParams() throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CatID", 0);
        // Shares PromoWrapperCache.pageCount, the same count getWrapperPath requires before
        // choosing a cached image.
        jsonObject.put("pagecount", PromoWrapperCache.pageCount);
        jsonObject.put("pidmax", 0);
        jsonObject.put("pidmin", 0);

        // 业务参数
        AdConfigManager.getJsonCallback().accept(jsonObject);

        // Each entry becomes "&key=value", e.g. "&CatID=0&pagecount=5"; substring(1) below drops
        // the leading "&".
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(jsonObject.get(key));
        }

        // The joined string is encrypted with this key and then encoded; only that final result is
        // URL-encoded as UTF-8.
        String key = HashUtils.getKey();
        byte[] encrypted = CodecUtils.encrypt(sb.substring(1, sb.length()), key);
        String encoded = CodecUtils.encode(encrypted);
        return URLEncoder.encode(encoded, "UTF-8");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void fetch() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (this.listener != null) {
                this.listener.onError(2);
            }
            return;
        }

        String params = null;
        try {
            params = buildRequestParams();
        } catch (Exception e) {

        }

        // Any exception while building leaves params null, so the failure is reported as 44005
        // instead of being thrown.
        if (TextUtils.isEmpty(params)) {
            if (this.listener != null) {
                this.listener.onError(44005);
            }
            return;
        }

        String placementId = PromotionManager.getInstance().getPhotosPromotion().getReqUrl();

        // The request URL also serves as the listener key, which PromoRequestCallback removes from
        // DataRequester after handling the response.
        DataRequester.getInstance().requestAsync(placementId, params.getBytes(), new PromoRequestCallback(this, placementId), 0);
    }

    public interface Listener {
        void onSuccess(List<String> imageUrls);

        void onError(int errorCode);
    }

}
