package org.valtaza.config;

import android.content.Context;
import android.text.TextUtils;

import org.d.core.legacy.LegacyCloudConfigCompat;
import org.app.config.RemoteConfigDelegate;

/**
 * New User Config
 */
public class StarkConfig extends LegacyCloudConfigCompat {

    private Context appContext;
    private RemoteConfigDelegate valueStore;

    private static volatile StarkConfig instance;

    private StarkConfig(Context context) {
        super(context, "stark_config.prop");
        this.appContext = context.getApplicationContext();
        this.valueStore = new RemoteConfigDelegate();
    }

    /**
     * @return StarkConfig
     */
    public static StarkConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (StarkConfig.class) {
                if (instance == null) {
                    instance = new StarkConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int getInt(final String key, final String oliveKey, final int defaultValue) {
        int v = getInt(key, defaultValue);
        return valueStore.getInt(appContext, oliveKey, v);
    }

    public String getString(final String key, final String oliveKey, final String defaultValue) {
        final String v = getStringOrDefault(key, defaultValue);
        return valueStore.getString(appContext, oliveKey, v);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String v = getStringValue(key);
        if (TextUtils.isEmpty(v)) {
            v = defaultValue;
        }
        return v;
    }

    /**
     * 获取生效窗口期
     */
    public long getEffectiveHoursMillis() {
        final long defaultValue = 12;
        // 此处拆分从本地读取一次，从远程拉一次的来源，以标识优先级
        long thv = getLong("nu.effective.hours", defaultValue);
        long lthv = valueStore.getLong(appContext, "QGngYUr", thv);
        return (lthv > 0 ? lthv : defaultValue) * 60 * 60 * 1000;
    }

    /**
     * 新用户总开关
     */
    public boolean isNuEnabled() {
        final int defaultValue = 0;
        int dv = getInt("nu.enable", defaultValue);
        return valueStore.getInt(appContext, "TaLuJzy", dv) == 1;
    }
    
    

    /**
     * OneTap开关
     */
    public boolean isOneTapEnabled() {
        final int defaultValue = 1;
        int w = getInt("control.strategy.one.tap.w.a", "vakxtEC", defaultValue);
        if (w < 0 || w > 1) {
            w = defaultValue;
        }
        return w == 1;
    }

    /**
     * OneTap支持的locale
     */
    public String getOneTapLocale() {
        final String defaultValue = "CN"; //only CN
        final String dv = getString("control.strategy.one.tap.w.a.lo",
                "ohZpDc", defaultValue);
        return TextUtils.isEmpty(dv) ? defaultValue : dv;
    }
}
