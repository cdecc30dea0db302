/*
 * Holds home-screen banners parsed from a remote JSON array and rotates through them, one banner
 * per nextBanner call. The process-wide instance loads on first use and reloads when
 * onConfigUpdated names the banner file. Each parse resets the rotation. When no banner qualifies,
 * nextBanner returns a shared empty BannerBean and sets currentBanner to null. Read and JSON
 * errors are swallowed; if one occurs before parsing starts, the previous list stays.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.home.BannerBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.dorravio.library.RemoteConfig;
import org.json.JSONArray;
import org.json.JSONObject;

public class CameraHomeBanner {

    //单例方式获得数据
    private static volatile CameraHomeBanner instance;
    /**
     * Null until the first successful parse; nextBanner treats null like an empty list.
     */
    private List<BannerBean> banners;
    public int currentIndex = -1;
    public BannerBean currentBanner;
    /**
     * Created once by the first constructor call and shared as the fallback result.
     */
    public static BannerBean defaultBanner;

    private CameraHomeBanner() {
        loadConfig();
        if (defaultBanner == null){
            defaultBanner = new BannerBean();
        }
    }

    public synchronized static CameraHomeBanner getInstance() {
        if (instance == null) {
            synchronized (CameraHomeBanner.class) {
                if (instance == null) {
                    instance = new CameraHomeBanner();
                }
            }
        }
        return instance;
    }

    private void loadConfig() {
        Context context = MainApplication.getAppContext();
        InputStream is = null;
        try {
            is = RemoteConfig.INSTANCE.openStream(context, "camera_home_banner_config.json");
            String json = readStream(is);
            JSONArray son = new JSONArray(json);
            parseBanners(son);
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
     * 轮询显示
     */
    public BannerBean nextBanner() {
        if (banners == null || banners.size() == 0) {
            currentBanner = null;
            return defaultBanner;
        }
        // i wraps to 0 past the end, and p counts the checks, so at most size entries are
        // examined. Example: 3 banners, currentIndex 1, only banner 1 active: it checks 2, then 0,
        // then 1, and returns banner 1.
        int i = currentIndex;
        int p = 0;
        while (true) {
            p++;
            i++;
            if (i >= banners.size()) {
                i = 0;
            }
            BannerBean item = banners.get(i);
            // Validity and activity are checked again here, even though parseBanners already
            // filtered on them.
            if (item.isValid() && item.isActive()) {
                currentIndex = i;
                currentBanner = item;
                return item;
            }
            if (p >= banners.size()) {
                break;
            }
        }
        currentBanner = null;
        return defaultBanner;
    }

    //解析线上配置变动
    public void onConfigUpdated(String prop) {
        // Substring match, so any update name containing the file name triggers a reload.
        if (!TextUtils.isEmpty(prop) && prop.contains("camera_home_banner_config.json")) {
            loadConfig();
        }
    }

    private String readStream(InputStream in) throws IOException {
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        // Reads lines while the stream reports ready; readLine strips terminators, so lines are
        // joined with no separator.
        while (reader.ready()) {
            out.append(reader.readLine());
        }
        return out.toString();
    }

    private void parseBanners(JSONArray son) {
        if (son == null) return;
        if (banners == null) {
            banners = new ArrayList<>();
        }
        // Resetting to -1 makes the next nextBanner call start at index 0.
        currentIndex = -1;
        banners.clear();
        for (int i = 0; i < son.length(); i++) {
            // Entries that are not JSON objects yield null here.
            JSONObject object = son.optJSONObject(i);
            BannerBean bannerBean = new BannerBean(object);
            if (bannerBean.isValid() && bannerBean.isActive()) {
                banners.add(bannerBean);
            }
        }
    }


}
