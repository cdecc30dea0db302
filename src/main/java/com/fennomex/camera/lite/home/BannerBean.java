/*
 * Holds one home-screen banner, parsed from a JSON object or built as the default tutorial banner.
 * The JSON constructor fills the public fields and two locale-keyed text maps. isValid is what
 * parses the start and end times into milliseconds, so it must run before isActive gives a
 * meaningful answer. getTitleText and getButtonText pick text for the current locale. handleAction
 * dispatches on actionType to open a web page, a deep link, a store or download target, or an
 * Instagram profile, then reports two stats events.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.common.router.Navigator;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.utils.AppStoreOpener;
import com.fennomex.camera.lite.utils.LocaleUtils;

import app.share.SocialLinks;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.d.device.PackageUtils;
import org.json.JSONObject;

public class BannerBean {
    /**
     * Keys are stored lowercased so that lookups built from lowercased locale strings match
     * whatever casing the JSON used.
     */
    private Map<String, String> buttonTexts = new HashMap<>();
    private Map<String, String> titleTexts = new HashMap<>();

    public String name;
    public String imageUrl;
    public String iconUrl;
    public String startTimeText;
    public String endTimeText;
    public long startMillis;
    public long endMillis;
    public int actionType;
    public String remark;
    public String webUrl;
    public String deeplink;
    public String insUrl;
    public String gpUrl;
    public String apkUrl;
    public String packageName;

    // default tutorial banner
    public BannerBean(){
        // -100 is accepted by none of the JSON cases in isValid; handleAction gives it its own
        // branch, which opens webUrl titled with name.
        actionType = -100;
        webUrl = "http://static.example/apk/cut_tutorial.html";
        name = "Tutorial";
    }

    public BannerBean(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        imageUrl = jsonObject.optString("image");
        iconUrl = jsonObject.optString("icon");
        startTimeText = jsonObject.optString("start_time");
        endTimeText = jsonObject.optString("end_time");

        // Without an action object, actionType stays 0 and webUrl stays null, so isValid rejects
        // the banner as a type 0 with no URL.
        JSONObject actionObject = jsonObject.optJSONObject("action");
        if (actionObject != null) {
            actionType = actionObject.optInt("type");
            webUrl = actionObject.optString("t_0_web_url");
            deeplink = actionObject.optString("t_1_deeplink");
            gpUrl = actionObject.optString("t_2_gp_url");
            apkUrl = actionObject.optString("t_2_apk_url");
            packageName = actionObject.optString("t_2_pname");
            insUrl = actionObject.optString("t_3_ins_url");
        }
        JSONObject buttonTextObj = jsonObject.optJSONObject("action_btn");
        if (buttonTextObj != null) {
            Iterator<String> keys = buttonTextObj.keys();
            while (keys.hasNext()) {
                String rawKey = keys.next();
                // A duplicate key that differs only in case overwrites the earlier entry, and the
                // last one iterated wins.
                buttonTexts.put(rawKey.toLowerCase(), buttonTextObj.optString(rawKey));
            }
        }
        JSONObject textObj = jsonObject.optJSONObject("text");
        if (textObj != null) {
            Iterator<String> keys = textObj.keys();
            while (keys.hasNext()) {
                String rawKey = keys.next();
                titleTexts.put(rawKey.toLowerCase(), textObj.optString(rawKey));
            }
        }
    }

    public String getButtonText() {
        Locale locale = LocaleUtils.getCurrentLocale();
        // Lookup order is the full locale string (e.g. zh_tw), then the language alone (zh), then
        // en. An empty entry counts as missing, and null is returned if none match.
        String buttonText = buttonTexts.get(locale.toString().toLowerCase());
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = buttonTexts.get(locale.getLanguage().toLowerCase());
        }
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = buttonTexts.get("en");
        }
        return buttonText;
    }

    public String getTitleText() {
        Locale locale = LocaleUtils.getCurrentLocale();
        // Same three-step fallback as getButtonText, applied to titleTexts.
        String titleText = titleTexts.get(locale.toString().toLowerCase());
        if (TextUtils.isEmpty(titleText)) {
            titleText = titleTexts.get(locale.getLanguage().toLowerCase());
        }
        if (TextUtils.isEmpty(titleText)) {
            titleText = titleTexts.get("en");
        }
        return titleText;
    }

    public boolean isActive() {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive. Until isValid has set them, both are 0 and this returns false
        // for any current time.
        return now >= startMillis && now <= endMillis;
    }

    public boolean isValid() {
        // Only the no-argument constructor leaves imageUrl null; a parsed banner has a non-null
        // value that may be empty.
        if (imageUrl == null) {
            return false;
        }

        if (titleTexts.isEmpty()) {
            return false;
        }

        // This step writes startMillis and endMillis as a side effect. An empty or malformed time
        // throws and makes the banner invalid. Times are read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            startMillis = format.parse(startTimeText).getTime();
            endMillis = format.parse(endTimeText).getTime();
        } catch (Exception ignored) {
            return false;
        }

        // Each type needs its own target: 0 a non-empty web URL, 1 a deep link the navigator can
        // handle, 2 a store URL, APK URL and package name with that package not installed, 3 an
        // Instagram link. Any other type, including -100, is invalid.
        switch (actionType) {
            case 0: {
                return !TextUtils.isEmpty(webUrl);
            }

            case 1: {
                return DeepLinkNavigator.canHandle(deeplink);
            }

            case 2: {
                if (TextUtils.isEmpty(gpUrl)) { return false; }
                if (TextUtils.isEmpty(apkUrl)) { return false; }
                if (TextUtils.isEmpty(packageName)) { return false; }
                // An install banner counts as valid only while its package is absent from the
                // device.
                return !PackageUtils.isPackageInstalled(MainApplication.getAppContext(),  packageName);
            }

            case 3: {
                return SocialLinks.isInstagramLink(insUrl);
            }
        }

        return false;
    }

    public void handleAction(Context context, String from) {
        switch (actionType) {
            case 0: {
                Navigator.companion.openActivity(context, getTitleText(), webUrl);
                break;
            }

            case 1: {
                // With no source given, the deep link is opened unchanged.
                if (TextUtils.isEmpty(from)) {
                    DeepLinkNavigator.open(deeplink, context);
                } else {
                    String suffix;
                    if (deeplink.endsWith("?")) {
                        suffix = "from=" + from;
                    } else if (TextUtils.isEmpty(Uri.parse(deeplink).getQuery())) {
                        suffix = "?from=" + from;
                    } else {
                        suffix = "&from=" + from;
                    }
                    DeepLinkNavigator.open(deeplink + suffix, context);
                }
                break;
            }

            case 2: {
                new AppStoreOpener().openStoreOrUrl(context, gpUrl, apkUrl, deeplink, packageName);
                break;
            }

            case 3: {
                // Instagram opens only when a user can be extracted from insUrl; the click is
                // still reported below either way.
                String link = SocialLinks.extractInstagramUser(insUrl);
                if (!TextUtils.isEmpty(link)) {
                    SocialLinks.openInstagram(context, link);
                }
                break;
            }
            case -100: {
                Navigator.companion.openActivity(context, name, webUrl);
                break;
            }

            default:
                break;
        }
        // Reached after every branch, including the default. An empty name is logged as "0".
        StatsReporter.reportOptionalText("banner_card", from, TextUtils.isEmpty(name) ? "0" : name);
        StatsReporter.reportOptionalText("home_page_function", from, "banner_card");
    }
}
