/*
 * Turns an HTTP strategy response into an AdResponse. parse reads the body and hands it to
 * parseStrategies, which copies the top-level status fields and, only when result is 1, builds one
 * AdCacheEntry per requested unit id from the matching key under "data". Each entry holds
 * echelons, which are lists of AdResponseItem built by parseAd. Each item's "res" assets become
 * NativeAdElement lists through parseNativeElements and parseItemDetails. A failure inside a unit
 * is stored on the entry's error field as a StrategyException rather than thrown. An empty or
 * malformed body yields a CloudResult wrapping null.
 */
package org.galvalor.stark.core.cache;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponse;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.strategy.model.NativeAdElement;
import org.galvalor.stark.core.util.ListUtils;
import org.galvalor.stark.openapi.AdType;
import org.galsatia.CloudResult;
import org.galsatia.parser.ResponseParser;

public class StrategyResponseParser extends ResponseParser<AdResponse> {
    /**
     * Only these ids are read from "data"; other keys in the response are ignored.
     */
    private List<String> unitIds;

    public StrategyResponseParser(String... unitIds) {
        int n = (unitIds == null) ? 0 : unitIds.length;
        this.unitIds = ListUtils.toArrayList(unitIds);
    }

    @Override
    public CloudResult<AdResponse> parse(Response response) {
        String res = null;
        try {
            // An IOException leaves res null, which parseStrategies treats like an empty body.
            res = response.body().string();
        } catch (IOException ignored) {

        }
        // Every entry built from a network response gets the literal "3" as its sourceType.
        return parseStrategies(unitIds, res, "3");
    }

    public static CloudResult<AdResponse> parseStrategies(List<String> unitIds, String res,
                                                          String sourceCode) {

        // An empty body and invalid JSON both give CloudResult(null), so a caller cannot tell them
        // apart.
        if (TextUtils.isEmpty(res)) {
            return new CloudResult<>(null);
        }
        JSONObject object;
        try {
            object = new JSONObject(res);
        } catch (JSONException e) {
            return new CloudResult<>(null);
        }
        // optInt returns 0 for a missing key. A response without "result" therefore returns an
        // AdResponse with status fields but no unit strategies.
        int result = object.optInt("result");
        int code = object.optInt("code");
        String msg = object.optString("msg");
        String logId = object.optString("logId");
        AdResponse ret = new AdResponse();
        ret.setResult(result);
        ret.setCode(code);
        ret.setMessage(msg);
        ret.setLogId(logId);
        if (result != 1) {
            return new CloudResult<>(ret);
        }
        JSONObject data = object.optJSONObject("data");
        // A missing "data" is treated as an empty object, so each unit gets a null strategy
        // instead of the parse aborting.
        if (data == null) {
            data = new JSONObject();
        }
        // requestId becomes the sessionId of every entry built from this response.
        String requestId = data.optString("requestId");
        if (unitIds != null && unitIds.size() > 0) {
            for (String unitId : unitIds) {
                JSONObject jsonObject = data.optJSONObject(unitId);
                AdCacheEntry strategy = parseUnitStrategy(unitId, jsonObject, requestId, sourceCode);
                // A unit missing from "data" makes parseUnitStrategy return null, and that null is
                // passed to putUnitStrategy for the id.
                ret.putUnitStrategy(unitId, strategy);
            }
        }
        return new CloudResult<>(ret);
    }

    private static AdCacheEntry parseUnitStrategy(String unitId,
                                                  JSONObject strategyObj,
                                                  String sessionId,
                                                  String sourceType) {
        if (TextUtils.isEmpty(unitId)) {
            return null;
        }
        if (strategyObj == null) {
            return null;
        }

        // One timestamp is used both as the entry's created time and as each item's created time.
        long currentTime = System.currentTimeMillis();
        AdCacheEntry strategy = new AdCacheEntry(unitId);
        strategy.setCreatedTime(currentTime);
        strategy.setSessionId(sessionId);
        strategy.setSourceType(sourceType);

        long interval = strategyObj.optLong("interval");
        // The JSON value is in seconds and is stored in milliseconds: 30 becomes 30000. A missing
        // value becomes 0.
        strategy.setInterval(interval * 1000);


        // A missing resCode defaults to "0", which means success, and the comparison ignores case.
        // Any other code, such as "3006", returns the entry with its error set and no echelons.
        String resCode = strategyObj.optString("resCode", "0");
        if (!"0".equalsIgnoreCase(resCode)) {
            strategy.error = new StrategyException(resCode, strategyObj.optString("resMsg"));
            return strategy;
        }

        String strategyId = strategyObj.optString("strategyId");
        String polarisStrategyId = strategyObj.optString("polarisStrategyId");

        // Empty ids are replaced by the literal "null", so every entry and item carries a
        // non-empty id.
        if (TextUtils.isEmpty(strategyId)) {
            strategyId = "null";
        }
        if (TextUtils.isEmpty(polarisStrategyId)) {
            polarisStrategyId = "null";
        }
        strategy.setPolarisStrategyId(polarisStrategyId);
        strategy.setStrategyId(strategyId);

        JSONArray adOrder = strategyObj.optJSONArray("adorder");
        if (adOrder == null || adOrder.length() == 0) {
            // "3202" is the code that toErrorCode maps to NETWORK_NO_FILL.
            strategy.error = new StrategyException("3202");
            return strategy;
        }
        List<AdResponseItem> order;
        JSONArray unitOrder;
        JSONObject ad;
        // The outer index gives the 1-based echelon level and the inner index gives the 1-based
        // position. An empty inner array is skipped without renumbering, so [[a],[],[b]] adds two
        // echelons with b at level 3. Items that parseAd rejects are added as null, so list
        // positions keep matching j.
        for (int i = 0; i < adOrder.length(); i++) {
            unitOrder = adOrder.optJSONArray(i);
            if (unitOrder == null || unitOrder.length() == 0) {
                continue;
            }
            order = new ArrayList<>();
            for (int j = 0; j < unitOrder.length(); j++) {
                ad = unitOrder.optJSONObject(j);
                AdResponseItem item = parseAd(ad, currentTime, i + 1, j + 1,
                        strategyId, polarisStrategyId);
                order.add(item);
            }

            strategy.addEchelon(order);
        }
        return strategy;
    }

    private static AdResponseItem parseAd(JSONObject adObject, long offerCreatedTimeInMS,
                                          int groupIndex, int indexgroup, String strategyId, String polarisStrategyId) {
        // Returns null when the object is missing, adId is empty, cData is empty, or stype is "2"
        // with no cName. For stypes other than "1" and "2", an empty cName still passes.
        if (adObject == null) {
            return null;
        }

        String adId = adObject.optString("adId");
        if (TextUtils.isEmpty(adId)) {
            return null;
        }
        AdResponseItem ad = new AdResponseItem();
        String stype = adObject.optString("stype");
        String classData = adObject.optString("cData");
        String className = null;
        if (TextUtils.isEmpty(classData)) {
            return null;
        }
        if ("1".equals(stype)) {
            className = "org.galvalor.stark.athena.adapter.AthenaNative";
        } else {
            className = adObject.optString("cName");
        }
        if (TextUtils.isEmpty(className) && "2".equals(stype)) {
            return null;
        }

        if ("1".equals(stype)) {
            // Only stype "1" is stamped with its own offer created time at parse time.
            ad.setOfferCreatedTime(System.currentTimeMillis());
        }

        JSONArray clickTracking = adObject.optJSONArray("clickTrack");
        JSONArray impressionTacking = adObject.optJSONArray("viewTrack");
        JSONArray noFillingTacking = adObject.optJSONArray("eTrack");
        String downloadUrl = adObject.optString("downloadUrl");
        String clickUrl = adObject.optString("clickUrl");
        String deeplink = adObject.optString("deepLink");
        String pkgname = adObject.optString("pkgname");
        String contentType = adObject.optString("contentType");
        String bucketId = adObject.optString("bucketId");
        String type, costStr;

        int weight = 0;
        costStr = adObject.optString("cost");
        type = adObject.optString("type");
        // Non-numeric or missing values keep the defaults 1 and 0. For example, cost "12.5" fails
        // parseInt and leaves the weight at 0.
        int requestType = 1;
        try {
            requestType = Integer.parseInt(type);
        } catch (Exception ignored) {
        }
        try {
            weight = Integer.parseInt(costStr);
        } catch (Exception ignored) {
        }
        // If cData is not JSON, the type stays at the TYPE_UNKNOW label. If it is JSON without
        // "ad_type", optString gives an empty string instead.
        String adType = AdType.TYPE_UNKNOW.typeLabel;
        try {
            JSONObject clickDataObject = new JSONObject(classData);
            adType = clickDataObject.optString("ad_type");
        } catch (JSONException e) {
        }
        // RESOURCE
        JSONArray assets = adObject.optJSONArray("res");

        String payload = classData;

        // Seconds converted to milliseconds: 600 becomes 600000.
        ad.setExpireTime(adObject.optLong("expireTime") * 1000);
        ad.setSourceType(stype);
        ad.setClassData(classData);
        ad.setClassName(className);

        // The payload is the same cData string that was stored as the class data.
        ad.setCreativeData(className, payload);

        ad.setClickTrackings(ListUtils.toStringList(clickTracking));
        ad.setImpressionTrackings(ListUtils.toStringList(impressionTacking));
        ad.setNoFillTrackings(ListUtils.toStringList(noFillingTacking));
        ad.setDownloadUrl(downloadUrl);
        ad.setClickUrl(clickUrl);
        ad.setDeepLink(deeplink);
        ad.setPackageName(pkgname);
        ad.setAdId(adId);
        ad.setBucketId(bucketId);
        ad.setContentType(contentType);
        ad.setAdType(adType);
        ad.setNativeElements(parseNativeElements(assets));
        ad.setCreatedTime(offerCreatedTimeInMS);
        ad.setEchelonLevel(groupIndex);
        ad.setIndexInEchelon(indexgroup);
        ad.setWeight(weight);
        ad.setRequestType(requestType);
        ad.setPolarisStrategyId(polarisStrategyId);
        ad.setStrategyId(strategyId);
        return ad;
    }

    public static List<NativeAdElement> parseNativeElements(JSONArray assets) {
        // Returns null, not an empty list, when "res" is missing or empty. Entries that are not
        // objects are skipped.
        if (assets == null || assets.length() == 0) {
            return null;
        }
        List<NativeAdElement> nativeElements = new ArrayList<>();

        for (int i = 0; i < assets.length(); i++) {

            JSONObject jasset = assets.optJSONObject(i);
            if (jasset == null) {
                continue;
            }
            NativeAdElement nativeAdElement = new NativeAdElement();
            long id = jasset.optLong("id");
            String title = jasset.optString("label");
            String dec = jasset.optString("desc");
            String icon = jasset.optString("icon");
            String btnText = jasset.optString("cta");
            String adchoice = jasset.optString("adchoice");

            parseItemDetails(nativeAdElement, jasset);

            nativeAdElement.setId(id);
            nativeAdElement.setLabel(title);
            nativeAdElement.setDescription(dec);
            nativeAdElement.setIconUrl(icon);
            nativeAdElement.setCallToAction(btnText);
            nativeAdElement.setAdChoiceUrl(adchoice);
            nativeElements.add(nativeAdElement);
        }

        return nativeElements;
    }

    private static void parseItemDetails(NativeAdElement nativeAdElement, JSONObject item) {
        if (nativeAdElement == null || item == null) {
            return;
        }
        // optString returns an embedded array's text, so "items" works either as a JSON array or
        // as a string holding array JSON. Invalid JSON is silently ignored.
        String itemDetails = item.optString("items");
        if (TextUtils.isEmpty(itemDetails)) {
            return;
        }
        JSONArray items = null;
        try {
            items = new JSONArray(itemDetails);
        } catch (JSONException e) {
        }
        if (items == null || items.length() == 0) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemObject = items.optJSONObject(i);
            if (itemObject == null) {
                continue;
            }
            NativeAdElement.ItemDetail itemDetail = new NativeAdElement.ItemDetail();
            itemDetail.setType(itemObject.optString("type"));
            // Read from the key "itmeId"; a missing value gives 0.
            itemDetail.setItemId(itemObject.optLong("itmeId"));
            itemDetail.setContent(itemObject.optString("content"));
            nativeAdElement.addItemDetail(itemDetail);
        }
    }
}
