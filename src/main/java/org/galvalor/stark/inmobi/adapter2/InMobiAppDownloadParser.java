/*
 * Pulls a headline and a package id out of an InMobiNative app-download ad for analytics. parseAd
 * casts the ad object and hands it on. parseAppDownload reaches the native ad unit by reflection
 * and reads a private string field holding JSON. extractAdId takes the id parameter from that
 * JSON's landing page URL.
 */
package org.galvalor.stark.inmobi.adapter2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiNative;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.galvalor.stark.core.parser.AdAnalyzer;
import org.galvalor.stark.core.analytics.AnalyzeData;

public class InMobiAppDownloadParser extends AdAnalyzer {
    /**
     * Collects the declared fields of the class and of each superclass, subclass first, and
     * returns the value of the first field with that name. Returns null when no field matches or
     * reading throws.
     */
    private Object getPrivateField(Object object, String name) {
        try {
            List<Field> classes = new ArrayList<>();
            Class clazz = object.getClass();
            while (clazz != null) {
                classes.addAll(Arrays.asList(clazz.getDeclaredFields()));
                clazz = clazz.getSuperclass();
            }

            Field field = null;
            Iterator<Field> iterator = classes.iterator();
            while (iterator.hasNext()) {
                Field tmp = iterator.next();
                if (tmp.getName().equals(name)) {
                    field = tmp;
                    break;
                }
            }
            if (field == null) {
                return null;
            }
            // Needed because the matched field may be private.
            field.setAccessible(true);
            return field.get(object);

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public AnalyzeData parseAd(Bundle bundle, Object adObject) {
        if (adObject == null) {
            return null;
        }
        try {
            InMobiNative adNative = (InMobiNative) adObject;

            // A ClassCastException from an object that is not an InMobiNative, or any exception
            // further down, is caught here and gives null.
            return parseAppDownload(bundle.getString("session_id_s"), adNative);

        } catch (Exception ex) {
            return null;
        }
    }

    private AnalyzeData parseAppDownload(String sessionId, @NonNull InMobiNative adNative) {
        AnalyzeData mAnalyzeData = null;

        // Ads that are not app downloads give null, not an empty AnalyzeData.
        if (!adNative.isAppDownload()) {
            return mAnalyzeData;
        }

        Object adUnit = AdAnalyzer.getFieldValue(adNative, new String[]{"mNativeAdUnit"});

        // The ad unit's field named "f" is cast to String and parsed as JSON by extractAdId.
        String adContent = (String) getPrivateField(adUnit, "f");
        String pkg = extractAdId(adContent);
        mAnalyzeData = new AnalyzeData();
        mAnalyzeData.headline = adNative.getAdTitle();
        mAnalyzeData.pkg = pkg;
        return mAnalyzeData;
    }

    private String extractAdId(String content) {
        String pkg = "";
        try {
            JSONObject json = new JSONObject(content);
            JSONObject adContent = json.getJSONObject("adContent");
            String urlStr = adContent.getString("landingPageUrl");
            // For a landingPageUrl ending in "?id=com.a.b&hl=en", the split gives two parts,
            // "id=com.a.b" matches, and pkg becomes "com.a.b". A URL with no '?' or with more than
            // one, or a missing JSON key, leaves "".
            String[] paramsArr = urlStr.split("\\?");
            if (paramsArr.length == 2) {
                String paramStr = paramsArr[1];
                String[] params = paramStr.split("&");
                for (String param : params) {
                    if (param.startsWith("id=")) {
                        pkg = param.replace("id=", "");
                        break;
                    }
                }
            }
        } catch (JSONException e) {

        }

        return pkg;
    }
}
