/*
 * Loads one wallpaper promotion from the remote wallpaper_promotion.json object into the local
 * PromotionInfo, held by a lazily created singleton and returned by getPromotion. onConfigUpdated
 * reloads it. When a new object was built, it also resets that package's show count and timestamp
 * in WallpaperPrefs. Only a title map is parsed; unlike the home promotion, there are no
 * descriptions. A parse failure after the object is created leaves that partial object, disabled,
 * in place of the old one.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.album.cache.WallpaperPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.dorravio.library.RemoteConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperPromotion {

    private static volatile WallpaperPromotion instance;
    private PromotionInfo promotion;

    private WallpaperPromotion() {
        loadConfig();
    }

    public static WallpaperPromotion getInstance() {
        if (instance == null) {
            synchronized (WallpaperPromotion.class) {
                if (instance == null) {
                    instance = new WallpaperPromotion();
                }
            }
        }
        return instance;
    }

    private void loadConfig() {
        Context context = MainApplication.getAppContext();
        // If there is no context during construction, nothing loads and getPromotion returns null
        // until a later update succeeds.
        if (context == null) return;
        InputStream is = null;
        try {
            is = RemoteConfig.INSTANCE.openStream(context, "wallpaper_promotion.json");
            String json = readStream(is);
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

    public PromotionInfo getPromotion() {
        // May be null if no load reached parseConfig. Callers must check isEnabled, since a failed
        // parse leaves a disabled object.
        return promotion;
    }

    /**
     * After a reload triggered by this file that replaces the promotion, the package's show count
     * is reset to 0 and its timestamp to -1.
     */
    public void onConfigUpdated(String prop) {
        if (!TextUtils.isEmpty(prop) && prop.contains("wallpaper_promotion.json")) {
            PromotionInfo previous = promotion;
            loadConfig();
            // Reference comparison. Any reload that reached parseConfig and set a package name
            // resets the counters, even if the content is unchanged.
            if (promotion != previous && promotion != null
                    && !TextUtils.isEmpty(promotion.getPackageName())) {
                WallpaperPrefs.saveInt(promotion.getPackageName(), 0);
                WallpaperPrefs.saveTimestamp(promotion.getPackageName(), -1L);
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
            // Assigned before reading keys, so a missing "enable" leaves a blank object with a
            // null package name, and onConfigUpdated then skips the reset.
            promotion = new PromotionInfo();
            promotion.setEnabled(son.getInt("enable") == 1);
            promotion.setPackageName(son.getString("package_name"));
            promotion.setShowTimes(son.getInt("show_times"));
            promotion.setShowIntervalHours(son.getInt("show_interval_hour"));
            promotion.setGpOffer(son.getString("gp_offer"));
            promotion.setApkUrl(son.getString("apk_url"));
            promotion.setBannerUrl(son.getString("banner_url"));
            // "title" must be an object with string values. Any other type throws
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
        } catch (JSONException | ClassCastException e) {
            if (promotion != null) {
                promotion.setEnabled(false);
            }
        }
    }
}
