/*
 * Builds the JSON request bodies for the store endpoints and returns each as a string. Every
 * builder creates an empty "base_info" object, has the StickerConfig listener fill it in place,
 * and then attaches it. List and sub-classify bodies also add a version window for five fixed
 * first-level classify ids. The classify body instead adds a timestamp and protocol version 3.
 */
package com.fennomex.camera.lite.store.topic.repository;

import com.fennomex.camera.lite.store.StickerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoreRequestBuilder {

    /**
     * Holds no state, so the single shared instance can serve all callers.
     */
    public static final StoreRequestBuilder instance = new StoreRequestBuilder();

    private StoreRequestBuilder() {
    }

    /**
     * Null ids are left out rather than sent as -1. Example: rootId 5 with the other two null
     * gives only rootId, time, base_info and protoVersion.
     */
    public final String buildClassifyRequest(Integer rootId, Integer oneClassifyId, Integer twoClassifyId) throws JSONException {
        JSONObject requestJson = new JSONObject();
        if (rootId != null) {
            requestJson.put("rootId", rootId.intValue());
        }
        if (oneClassifyId != null) {
            requestJson.put("oneClassifyId", oneClassifyId.intValue());
        }
        if (twoClassifyId != null) {
            requestJson.put("twoClassifyId", twoClassifyId.intValue());
        }
        // Current epoch millis, so two otherwise equal classify bodies still differ.
        requestJson.put("time", System.currentTimeMillis());
        JSONObject baseInfo = new JSONObject();
        // The contents of base_info are whatever the StickerConfig listener writes into this
        // object.
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        requestJson.put("protoVersion", 3);
        String json = requestJson.toString();
        return json;
    }

    /**
     * Null classify ids are sent as -1. Example: oneClassifyId null and twoClassifyId 3 give -1
     * and 3. The paging values go in as Integer objects, and org.json drops a key whose value is
     * null.
     */
    public final String buildListRequest(Integer oneClassifyId, Integer twoClassifyId, Integer currentPage, Integer pageSize, Integer topSize) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("oneClassifyId", oneClassifyId != null ? oneClassifyId.intValue() : -1);
        requestJson.put("twoClassifyId", twoClassifyId != null ? twoClassifyId.intValue() : -1);
        requestJson.put("currentPage", currentPage);
        requestJson.put("pageSize", pageSize);
        requestJson.put("topSize", topSize);
        // The version window depends only on oneClassifyId and is skipped when it is null.
        if (oneClassifyId != null) {
            addVersionParams(oneClassifyId.intValue(), requestJson);
        }
        JSONObject baseInfo = new JSONObject();
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        String json = requestJson.toString();
        return json;
    }

    public final String buildSubClassifyRequest(Integer oneClassifyId, Integer twoClassifyId, Integer threeClassifyId, Integer currentPage, Integer pageSize) throws JSONException {
        JSONObject requestJson = new JSONObject();
        // Unlike buildListRequest, every value here, ids included, is put as an Integer object
        // with no -1 default.
        requestJson.put("oneClassifyId", oneClassifyId);
        requestJson.put("twoClassifyId", twoClassifyId);
        requestJson.put("threeClassifyId", threeClassifyId);
        requestJson.put("currentPage", currentPage);
        requestJson.put("pageSize", pageSize);
        if (oneClassifyId != null) {
            addVersionParams(oneClassifyId.intValue(), requestJson);
        }
        JSONObject baseInfo = new JSONObject();
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        String json = requestJson.toString();
        return json;
    }

    /**
     * Each of the five listed ids adds versionStart 0 and versionEnd 1. Example: 900000 gains both
     * keys, while 700000 or any other id leaves the body unchanged. Supporting a new id means
     * adding a case.
     */
    private final void addVersionParams(int oneClassifyId, JSONObject requestJson) throws JSONException {
        switch (oneClassifyId) {
            case 800000:
                requestJson.put("versionStart", 0);
                requestJson.put("versionEnd", 1);
                break;
            case 900000:
                requestJson.put("versionStart", 0);
                requestJson.put("versionEnd", 1);
                break;
            case 1000000:
                requestJson.put("versionStart", 0);
                requestJson.put("versionEnd", 1);
                break;
            case 1100000:
                requestJson.put("versionStart", 0);
                requestJson.put("versionEnd", 1);
                break;
            case 1200000:
                requestJson.put("versionStart", 0);
                requestJson.put("versionEnd", 1);
                break;
        }
    }

    /**
     * The paging values are primitive ints, so both keys are always present.
     */
    public final String buildSearchRequest(int currentPage, int pageSize, String keyWords) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("currentPage", currentPage);
        requestJson.put("pageSize", pageSize);
        requestJson.put("query", keyWords);
        JSONObject baseInfo = new JSONObject();
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        String json = requestJson.toString();
        return json;
    }

    /**
     * The body holds base_info and nothing else.
     */
    public final String buildBaseRequest() throws JSONException {
        JSONObject requestJson = new JSONObject();
        JSONObject baseInfo = new JSONObject();
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        String json = requestJson.toString();
        return json;
    }

    /**
     * Pages through one collection. All three values are primitive ints, so all three keys are
     * always written.
     */
    public final String buildCollectionRequest(int collectionId, int currentPage, int pageSize) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("currentPage", currentPage);
        requestJson.put("pageSize", pageSize);
        requestJson.put("collectionId", collectionId);
        JSONObject baseInfo = new JSONObject();
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        String json = requestJson.toString();
        return json;
    }

    /**
     * Identifies a single photo by its id string.
     */
    public final String buildPhotoRequest(String photoId) throws JSONException {
        JSONObject requestJson = new JSONObject();
        requestJson.put("photoId", photoId);
        JSONObject baseInfo = new JSONObject();
        StickerConfig.getListener().onResponse(baseInfo);
        requestJson.put("base_info", baseInfo);
        String json = requestJson.toString();
        return json;
    }

}
