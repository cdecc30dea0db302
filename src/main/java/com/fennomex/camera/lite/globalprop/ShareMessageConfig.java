/*
 * Builds share text from a remote JSON object: a message localized by the device locale plus a
 * link chosen by the page being shared. The singleton loads on first use and reloads when
 * onConfigUpdated names camera_share_msg.json. parseConfig overwrites every URL field and refills
 * the text map. buildShareMessage joins text and link with a newline and returns null if either is
 * empty. Read and JSON errors are swallowed, so the previous values stay.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.utils.LocaleUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.dorravio.library.RemoteConfig;
import org.json.JSONObject;

public class ShareMessageConfig {

    //线上配置
    private String url;
    private String cuteditovUrl;
    private String stickerUrl;
    private String statusUrl;
    private String faceswapUrl;
    private String editUrl;
    private String cameraUrl;
    private String screenshotUrl;
    private String albumUrl;
    /**
     * Keys are lowercased locale tags such as "en" or "zh_cn", mapped to message text.
     */
    private Map<String, String> texts;

    //单例方式获得数据
    private static volatile ShareMessageConfig instance;

    private ShareMessageConfig() {
        texts = new HashMap<>();
        loadConfig();
    }

    public synchronized static ShareMessageConfig getInstance() {
        if (instance == null) {
            synchronized (ShareMessageConfig.class) {
                if (instance == null) {
                    instance = new ShareMessageConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取本地化文本
     */
    public String getLocalizedText() {
        // Lookup falls back in three steps. For a zh_CN locale it tries "zh_cn", then "zh", then
        // "en". It returns null if all three are missing or empty.
        Locale locale = LocaleUtils.getLocale();
        String key = locale.toString().toLowerCase();
        String text = texts.get(key);
        if (TextUtils.isEmpty(text)) {
            //获取默认的语言
            key = locale.getLanguage().toLowerCase();
            text = texts.get(key);
        }
        if (TextUtils.isEmpty(text)) {
            //获取英语
            text = texts.get("en");
        }
        return text;
    }

    /**
     * 更新本地缓存
     */
    public void onConfigUpdated(String prop) {
        if (!TextUtils.isEmpty(prop) && prop.contains("camera_share_msg.json")) {
            loadConfig();
        }
    }

    private void loadConfig() {
        Context context = MainApplication.getAppContext();
        InputStream is = null;
        try {
            is = RemoteConfig.INSTANCE.openStream(context, "camera_share_msg.json");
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
        // Clearing before refilling means locales removed from the config disappear after a
        // reload.
        texts.clear();

        JSONObject son_text = son.optJSONObject("text");
        // optString yields an empty string for absent keys, so a missing URL becomes "" rather
        // than null.
        url = son.optString("url");
        cuteditovUrl = son.optString("cuteditov_url");
        stickerUrl = son.optString("sticker_url");
        statusUrl = son.optString("status_url");
        faceswapUrl = son.optString("faceswap_url");
        editUrl = son.optString("edit_url");
        cameraUrl = son.optString("camera_url");
        screenshotUrl = son.optString("screenshot_url");
        albumUrl = son.optString("album_url");
        if (son_text != null) {
            Iterator<String> keys = son_text.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                // Keys are lowercased to match the lowercased locale strings. If two keys differ
                // only in case, the one iterated last wins.
                texts.put(key.toLowerCase(), son_text.optString(key));
            }
        }
    }

    /**
     * 根据分享页面名称获取对应URL
     */
    public String getUrlForPage(String sharePageName) {
        // Unknown page names return null. A null name throws NullPointerException from the string
        // switch.
        switch (sharePageName) {
            case "photograph_page"://拍照
                return cameraUrl;
            case "status_edit_page"://装饰图片
                return statusUrl;
            case "cuteditov_edit_page"://美化
                return cuteditovUrl;
            case "screen_shot_ui"://屏幕截图
                return screenshotUrl;
            case "photos_page"://相册
                return albumUrl;
            case "sticker_edit_page"://贴纸
                return stickerUrl;
            case "faceswap_edit_page"://AI换脸
                return faceswapUrl;
            case "edit_page"://图片编辑
                return editUrl;
        }
        return null;
    }

    public String buildShareMessage(String sharePageName) {
        String text = getLocalizedText();
        String url = getUrlForPage(sharePageName);
        // An empty URL from a missing key counts as absent here, just like null. Example: text T
        // and URL U produce "T\nU".
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)) {
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            builder.append("\n");
            builder.append(url);
            return builder.toString();
        }
        return null;
    }
}
