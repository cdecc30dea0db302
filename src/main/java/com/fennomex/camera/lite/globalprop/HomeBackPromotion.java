/*
 * Loads one promotion from the remote home_back_promotion.json object into the local PromotionInfo
 * and keeps it in a lazily created singleton. The first load happens in the constructor, and later
 * loads happen through onConfigUpdated. After a reload that built a new object, that method also
 * resets the package's stored show count and timestamp. Parsing requires every key it reads. A
 * missing or mistyped key replaces the old promotion with a partly filled, disabled one.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.promo.PromoPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.dorravio.library.RemoteConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeBackPromotion {

    private static volatile HomeBackPromotion instance;
    private PromotionInfo promotion;

    private HomeBackPromotion() {
        loadConfig();
    }

    public static HomeBackPromotion getInstance() {
        if (instance == null) {
            synchronized (HomeBackPromotion.class) {
                if (instance == null) {
                    instance = new HomeBackPromotion();
                }
            }
        }
        return instance;
    }


    private void loadConfig() {
        Context context = MainApplication.getAppContext();
        // Without an application context nothing loads and the current promotion is kept.
        if (context == null) return;
        InputStream is = null;
        try {
            is = RemoteConfig.INSTANCE.openStream(context, "home_back_promotion.json");
            String json = readStream(is);
            // A malformed document fails here, before parseConfig; the catch-all below keeps the
            // previous promotion.
            JSONObject son = new JSONObject(json);
            parseConfig(son);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reacts only to update names containing this file. After a reload that replaces the promotion,
     * the package's show count is reset to 0 and its timestamp to -1, so the new config starts
     * counting from scratch.
     */
    public void onConfigUpdated(String prop) {
        if (!TextUtils.isEmpty(prop) && prop.contains("home_back_promotion.json")) {
            PromotionInfo previous = promotion;
            loadConfig();
            // This is a reference comparison. Any reload that reached parseConfig creates a new
            // object, so even identical content resets the counters. A parse that failed after
            // setting the package name also resets them. A load that failed before parsing leaves
            // previous in place and resets nothing.
            if (promotion != previous && promotion != null
                    && !TextUtils.isEmpty(promotion.getPackageName())) {
                PromoPrefs.putInt2(promotion.getPackageName(), 0);
                PromoPrefs.putTimestamp(promotion.getPackageName(), -1L);
            }
        }
    }

    private String readStream(InputStream in) throws IOException {
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        while (reader.ready()) {
            out.append(reader.readLine());
        }
        return out.toString();
    }

    private void parseConfig(JSONObject son) {
        if (son == null) return;
        try {
            // The new object is assigned before any key is read, so a later failure leaves this
            // half-filled object in place of the old one. Example: if "enable" is missing, the
            // object stays blank with a null package name, so onConfigUpdated skips the reset.
            promotion = new PromotionInfo();
            // Only the value 1 enables the promotion; any other integer disables it.
            promotion.setEnabled(son.getInt("enable") == 1);
            promotion.setPackageName(son.getString("package_name"));
            promotion.setShowTimes(son.getInt("show_times"));
            promotion.setShowIntervalHours(son.getInt("show_interval_hour"));
            promotion.setGpOffer(son.getString("gp_offer"));
            promotion.setApkUrl(son.getString("apk_url"));
            promotion.setBannerUrl(son.getString("banner_url"));
            // "title" and "desc" must be objects with string values. Any other type throws
            // ClassCastException, which leaves the new promotion disabled like a JSONException.
            JSONObject titleSon = (JSONObject) son.get("title");
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> it = titleSon.keys();
            String t;
            while (it.hasNext()) {
                t = it.next();
                map.put(t, (String) titleSon.get(t));
            }
            promotion.setTitles(map);

            JSONObject descSon = (JSONObject) son.get("desc");
            map = new HashMap<>();
            it = descSon.keys();
            while (it.hasNext()) {
                t = it.next();
                map.put(t, (String) descSon.get(t));
            }
            promotion.setDescriptions(map);
        } catch (JSONException | ClassCastException e) {
            if (promotion != null) {
                promotion.setEnabled(false);
            }
        }
    }
}
