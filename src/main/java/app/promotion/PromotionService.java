package app.promotion;

import android.content.Context;

import com.fennomex.camera.lite.network.DataRequester;
import com.fennomex.camera.lite.network.JsonUtils;
import com.fennomex.camera.lite.store.StickerConfig;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.support.StoreRequestClient;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the promotions of one placement from the promotion server (PromotionConfig.getFullUrl,
 * store wire format {code, message, data:[promotion]}) and keeps the last answer per cache key
 * in PromotionCache, from which getCachedPromotions reads without going to the network.
 */
public final class PromotionService {
    private final Context context;
    private String cacheKey;

    public PromotionService(Context context) {
        this.context = context;
    }

    public List<PromotionInfo> getCachedPromotions(Context context, String cacheKey) {
        String json = PromotionCache.getData(context, cacheKey);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return parse(new JSONArray(json));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void clean(String cacheKey) {
        PromotionCache.remove(context, cacheKey);
    }

    /** Runs on the caller's (background) thread; the answer reaches the callback on the UI thread. */
    public void getServerPromotions(String placementKey, String appKey, String cacheKey, int placementId,
                                    PromotionManager.PromotionCallback callback) {
        this.cacheKey = cacheKey;
        new LoadTask<Object>(this, placementKey, appKey, String.valueOf(placementId), true, 0, callback).load();
    }

    final void fetch(String placementKey, String appKey, String type, boolean forceRefresh,
                     UseCase.SolidCaseCallback<PromotionResponse> callback) {
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("placementKey", placementKey);
            json.put("appKey", appKey);
            json.put("type", type);
            JSONObject baseInfo = new JSONObject();
            StickerConfig.getListener().onResponse(baseInfo);
            json.put("base_info", baseInfo);
            body = json.toString();
        } catch (Exception e) {
            callback.onError(ResponseCode.CODE_REQUEST_ERROR);
            return;
        }
        final String key = cacheKey;
        StoreRequestClient.companion.getInstance().sendRequest(PromotionConfig.Companion.getFullUrl(), body,
                response -> onAnswer(response, callback, key), 1);
    }

    private void onAnswer(DataRequester.DataResponse response, UseCase.SolidCaseCallback<PromotionResponse> callback,
                          String key) {
        if (response == null || response.httpCode != 200) {
            callback.onError(ResponseCode.CODE_RESPONSE_NOT_OK);
            return;
        }
        try {
            JSONObject root = new JSONObject(JsonUtils.bytesToJsonString(response.data));
            if (root.getInt("code") != ResponseCode.CODE_SUCCESS.getCode()) {
                callback.onError(ResponseCode.CODE_RESPONSE_SERVICE_ERROR);
                return;
            }
            JSONArray data = root.optJSONArray("data");
            if (data == null) {
                data = new JSONArray();
            }
            if (key != null) {
                PromotionCache.put(context, key, data.toString());
            }
            callback.onSuccess(new PromotionResponse(parse(data)));
        } catch (Exception e) {
            callback.onError(ResponseCode.CODE_UN_KNOW);
        }
    }

    private static List<PromotionInfo> parse(JSONArray array) {
        List<PromotionInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new PromotionInfo(item));
            }
        }
        return list;
    }
}
