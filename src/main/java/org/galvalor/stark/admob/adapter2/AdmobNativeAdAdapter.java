package org.galvalor.stark.admob.adapter2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.galvalor.stark.core.analytics.AnalyzeData;
import org.galvalor.stark.core.analytics.EventLogger;
import org.galvalor.stark.core.analytics.NativeAdConverter;

public class AdmobNativeAdAdapter extends NativeAdConverter {
    private static final String EVENT_SOURCE_TYPE = "U_K";
    private static final String EVENT_SOURCE_PLACEMENT = "U_L";

    @Override
    public AnalyzeData convert(Bundle data, Object unifiedNativeAd) {
        // Any failure, including a wrong argument type or null data, yields null.
        try {
            String sessionId = data.getString("session_id_s");
            return buildAdResult(sessionId, (UnifiedNativeAd) unifiedNativeAd);
        } catch (Exception e) {
            return null;
        }
    }

    private AnalyzeData buildAdResult(String sessionId, UnifiedNativeAd ad) {
        if (ad == null) {
            return null;
        }

        StringBuffer nameb = new StringBuffer();
        Object adObject = null;
        if (adObject instanceof JSONObject) {
            adObject = (JSONObject) adObject;
        } else {
            adObject = findAdvertiserJson(ad, 1, 20, 5, nameb);
        }
        // With a non-null ad the instanceof test is true, so an empty JSON advertiser falls back
        // to app_id.
        AnalyzeData analyzeData = parseAdObject((JSONObject) adObject, ad instanceof UnifiedNativeAd);

        // Logged only with a session id and a found JSON path, and before pkg is cleared or
        // advertiser overridden, so the values are the ones parsed from the JSON.
        if (!TextUtils.isEmpty(sessionId) && nameb.length() > 0) {
            EventLogger.reportEvent(sessionId, EVENT_SOURCE_TYPE, EVENT_SOURCE_PLACEMENT,
                    "false", analyzeData.advertiser, analyzeData.pkg, nameb.toString());
        }

        // Without an advertiser, no package name is kept.
        if (TextUtils.isEmpty(analyzeData.advertiser)) {
            analyzeData.pkg = "";
        }

        analyzeData.type = "NULL";
        // The ad's own advertiser text takes precedence over the JSON value.
        if (ad != null && !TextUtils.isEmpty(ad.getAdvertiser())) {
            analyzeData.advertiser = ad.getAdvertiser();
        }
        return analyzeData;
    }

    // Walks the object's fields recursively looking for a JSONObject carrying advertiser data;
    // the names of the fields on the path are appended to nameb.
    private JSONObject findAdvertiserJson(Object ad,
                                          int depth, int maxSize, int maxDepth, StringBuffer nameb) {
        // depth starts at 1 and recursion happens only while depth < maxDepth, so at most maxDepth
        // object levels are searched.
        if (depth <= 0) {
            return null;
        }
        try {
            JSONObject result = null;
            // Superclass fields are used only when the class declares none.
            Field[] fields = ad.getClass().getDeclaredFields();
            if (fields.length == 0 && ad.getClass().getSuperclass() != null) {
                fields = ad.getClass().getSuperclass().getDeclaredFields();
            }
            int count = 0;
            for (Field field : fields) {
                try {
                    // Only the first maxSize declared fields of each object are examined.
                    if (++count > maxSize) {
                        break;
                    }
                    try {
                        field.setAccessible(true);
                        Object fieldValue = field.get(ad);
                        if (fieldValue != null) {
                            // Plain values and these types are skipped rather than searched.
                            if (fieldValue instanceof Integer
                                    || fieldValue instanceof String
                                    || fieldValue instanceof Boolean
                                    || fieldValue instanceof Double
                                    || fieldValue instanceof Uri
                                    || fieldValue instanceof List
                                    || fieldValue instanceof Bundle
                                    || fieldValue instanceof VideoController) {
                                continue;
                            }
                            // A match needs an "advertiser" or "app_id" key.
                            if (fieldValue instanceof JSONObject
                                    && (((JSONObject) fieldValue).has("advertiser")
                                    || ((JSONObject) fieldValue).has("app_id"))) {
                                nameb.append(field.getName()).append("|");
                                result = (JSONObject) fieldValue;
                                break;
                            }
                            if (depth < maxDepth) {
                                result = findAdvertiserJson(fieldValue, depth + 1, maxSize, maxDepth, nameb);
                            }
                            if (result != null) {
                                // Names are appended while unwinding, innermost first. Example:
                                // path a to b to the JSON gives "b|a|".
                                nameb.append(field.getName()).append("|");
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } catch (Exception e) {
                    break;
                }
            }
            return result;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Missing keys give empty strings. When splitAdvertiser is set and advertiser is empty, the
     * package name stands in for it.
     */
    private AnalyzeData parseAdObject(JSONObject adJson, boolean splitAdvertiser) {
        AnalyzeData analyzeData = new AnalyzeData();
        String headline = "";
        String advertiser = "";
        String pkg = "";
        if (adJson != null) {
            try {
                headline = adJson.optString("headline");

                advertiser = adJson.optString("advertiser");
                pkg = adJson.optString("app_id");
            } catch (Throwable ignored) {
            }
        }
        analyzeData.headline = headline;
        analyzeData.pkg = pkg;
        analyzeData.advertiser = splitAdvertiser && TextUtils.isEmpty(advertiser) ? pkg : advertiser;

        return analyzeData;
    }
}
