/*
 * Loads gallery promotion settings from the remote config file gallery_promotion.json into two
 * holders, one for photos and one for album. The singleton parses the file in its constructor and
 * again whenever onConfigChanged sees a path naming that file; element 0 of the JSON array fills
 * the photos holder and element 1 the album holder. The getters never return null: if nothing was
 * parsed, they create an empty holder whose fields are null or false. PromoFetcher takes its
 * request URL from the photos holder.
 */
package com.fennomex.camera.lite.ad.promo;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.utils.LocaleUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.dorravio.library.RemoteConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed manager
     * with its config already loaded.
     */
    private static volatile PromotionManager instance;
    private PhotosPromotion photosPromotion;
    private AlbumPromotion albumPromotion;

    private PromotionManager() {
        loadConfig();
    }

    /**
     * The first call reads and parses the config file on the calling thread while holding the
     * class lock.
     */
    public static PromotionManager getInstance() {
        if (instance == null) {
            synchronized (PromotionManager.class) {
                if (instance == null) {
                    instance = new PromotionManager();
                }
            }
        }

        return instance;
    }

    private void loadConfig() {
        Context context = ContextProvider.getContext();
        // With no context nothing is read, and the getters fall back to empty holders.
        if (context == null) {
            return;
        }

        InputStream is = null;
        try {
            is = RemoteConfig.openStream(context, "gallery_promotion.json");
            // readStream drops line breaks, which JSON parsing tolerates. A failure while opening,
            // reading or parsing is swallowed, and the previous holders stay in place.
            String result = readStream(is);
            JSONArray jsonArray = new JSONArray(result);
            parseConfig(jsonArray);

        } catch (Exception e) {

        } finally {
            // The stream is closed on every path, and a failure to close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Reloads only when the changed path contains the file name. A reload replaces each holder it
     * parses, so references obtained earlier keep their old values.
     */
    public void onConfigChanged(String path) {
        if (!TextUtils.isEmpty(path) && path.contains("gallery_promotion.json")) {
            loadConfig();
        }
    }

    /**
     * Lazily creates an empty holder if parsing never set one, so callers need no null check on
     * the holder itself.
     */
    public PhotosPromotion getPhotosPromotion() {
        if (photosPromotion == null) {
            photosPromotion = new PhotosPromotion();
        }

        return photosPromotion;
    }

    private String readStream(InputStream is) throws IOException {

        StringBuilder sb = new StringBuilder();

        // No charset is given, so bytes are decoded with the platform default.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        String line;
        while ((line = br.readLine()) != null) {

            sb.append(line);
        }

        return sb.toString();
    }

    private void parseConfig(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }

        try {
            // Each holder is parsed in its own try, so a bad photos entry does not stop the album
            // entry. The new holder is assigned before its fields are set, so a JSONException
            // partway keeps whatever fields were set so far.
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);

            photosPromotion = new PhotosPromotion();

            // Only the JSON string "1" enables the promotion; a numeric 1 is parsed as an Integer,
            // does not equal the String, and so disables it.
            photosPromotion.setEnabled(jsonObject.get("enable").equals("1"));
            photosPromotion.setPackageName((String) jsonObject.get("package_name"));
            photosPromotion.setReqUrl((String) jsonObject.get("req_url"));
            photosPromotion.setGpOffer((String) jsonObject.get("gp_offer"));
            photosPromotion.setApkUrl((String) jsonObject.get("apk_url"));
            photosPromotion.setDeepLink((String) jsonObject.get("deep_link"));

            // desc maps locale keys to text and is copied entry by entry; every value must be a
            // string.
            JSONObject descJsonObject = (JSONObject) jsonObject.get("desc");

            HashMap<String, String> descMap = new HashMap<>();
            Iterator<String> keysItr = descJsonObject.keys();

            while (keysItr.hasNext()) {
                String key = keysItr.next();
                String value = (String) descJsonObject.get(key);
                descMap.put(key, value);
            }

            photosPromotion.setDescriptions(descMap);

        } catch (JSONException e) {

        }

        try {
            // Same layout as element 0; an array without element 1 leaves albumPromotion
            // unchanged.
            JSONObject jsonObject = (JSONObject) jsonArray.get(1);

            albumPromotion = new AlbumPromotion();

            albumPromotion.setEnabled(jsonObject.get("enable").equals("1"));
            albumPromotion.setPackageName((String) jsonObject.get("package_name"));
            albumPromotion.setReqUrl((String) jsonObject.get("req_url"));
            albumPromotion.setGpOffer((String) jsonObject.get("gp_offer"));
            albumPromotion.setApkUrl((String) jsonObject.get("apk_url"));
            albumPromotion.setDeepLink((String) jsonObject.get("deep_link"));

            JSONObject descJsonObject = (JSONObject) jsonObject.get("desc");

            HashMap<String, String> descMap = new HashMap<>();
            Iterator<String> keysItr = descJsonObject.keys();

            while (keysItr.hasNext()) {
                String key = keysItr.next();
                String value = (String) descJsonObject.get(key);
                descMap.put(key, value);
            }

            albumPromotion.setDescriptions(descMap);
        } catch (JSONException e) {

        }
    }

    public AlbumPromotion getAlbumPromotion() {
        if (albumPromotion == null) {
            albumPromotion = new AlbumPromotion();
        }

        return albumPromotion;
    }

    /**
     * Photos promotion settings; apart from the lazy default, only parseConfig sets its fields.
     */
    public static class PhotosPromotion {
        private boolean enabled;
        private String packageName;
        private String reqUrl;
        private String gpOffer;
        private String apkUrl;
        private String deepLink;
        private HashMap<String, String> descriptions;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getReqUrl() {
            return reqUrl;
        }

        public void setReqUrl(String reqUrl) {
            this.reqUrl = reqUrl;
        }

        public String getGpOffer() {
            return gpOffer;
        }

        public void setGpOffer(String gpOffer) {
            this.gpOffer = gpOffer;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String url) {
            this.apkUrl = url;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public void setDeepLink(String deepLink) {
            this.deepLink = deepLink;
        }

        public void setDescriptions(HashMap<String, String> descriptions) {
            this.descriptions = descriptions;
        }

        /**
         * Tries the full locale, then its language, then "en". For example, locale zh_CN looks up
         * "zh_cn", then "zh", then "en", and the result is null when "en" is absent.
         */
        public String getLocalizedDescription() {
            if (descriptions == null) {
                return null;
            }
            String desc = descriptions.get(LocaleUtils.getLocale().toString().toLowerCase());
            if (TextUtils.isEmpty(desc)) {
                desc = descriptions.get(LocaleUtils.getLocale().getLanguage().toLowerCase());
            }

            if (TextUtils.isEmpty(desc)) {
                desc = descriptions.get("en");
            }

            return desc;
        }
    }

    /**
     * Album promotion settings with the same fields; its market and fallback URLs are read through
     * getMarketUrl and getFallbackUrl.
     */
    public static class AlbumPromotion {
        private boolean enabled;
        private String packageName;
        private String reqUrl;
        private String gpOffer;
        private String apkUrl;
        private String deepLink;
        private HashMap<String, String> descriptions;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setReqUrl(String reqUrl) {
            this.reqUrl = reqUrl;
        }

        public String getGpOffer() {
            return gpOffer;
        }

        public void setGpOffer(String gpOffer) {
            this.gpOffer = gpOffer;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String url) {
            this.apkUrl = url;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public void setDeepLink(String deepLink) {
            this.deepLink = deepLink;
        }

        public void setDescriptions(HashMap<String, String> descriptions) {
            this.descriptions = descriptions;
        }

        /** What the market link opens: the "gp_offer" entry. */
        public String getMarketUrl() {
            return gpOffer;
        }

        /** Where the app is downloaded when no market opens: the "apk_url" entry. */
        public String getFallbackUrl() {
            return apkUrl;
        }
    }

}
