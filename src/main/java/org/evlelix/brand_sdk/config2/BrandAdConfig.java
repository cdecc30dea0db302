/*
 * Supplies the brand ad request URL and the visit interval. Each value is read first from the
 * local property store the superclass loads, and that local value is then the fallback for a
 * remote config lookup, so a remote value wins when one is present. One shared instance is created
 * lazily per process.
 */
package org.evlelix.brand_sdk.config2;

import android.content.Context;
import android.text.TextUtils;

import org.d.core.legacy.LegacyCloudConfigCompat;
import org.app.config.RemoteConfigDelegate;

/**
 * 兼容 cloudconfig 的类.
 * Fetch:优先从线上获取，不行再从cloudConfig获取
 * */
public class BrandAdConfig extends LegacyCloudConfigCompat {

    private Context context;

    private static volatile BrandAdConfig instance;

    private RemoteConfigDelegate configReader;

    private BrandAdConfig(Context context) {
        super(context, "brand_ad.prop");
        this.context = context;
        configReader = new RemoteConfigDelegate();
    }

    /**
     * Double-checked locking on the volatile field builds one instance. The application context is
     * stored, so an Activity passed in is not retained, and later calls ignore their context
     * argument.
     */
    public static BrandAdConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (BrandAdConfig.class) {
                if (instance == null) {
                    instance = new BrandAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private String getStringOrDefault(String key, String defaultValue) {
        String value = getStringValue(key);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * 获取请求地址
     *
     * @return Url
     */
    public String getRequestUrl() {
        String key = "sw.request.url";
        String defaultValue = "https://sc.brandserver.example/v1/b/l";
        String serverValue = getStringOrDefault(key, defaultValue);
        return configReader.getString(context, "Shl4yO", serverValue);
    }

    /**
     * 获取访问周期，默认周期为 半小时一次
     * server 周期
     *
     * @return time millis
     */
    public long getVisitIntervalMillis() {
        String key = "sw.visit.server.interval.time.min";
        long defaultValue = 30L;
        long localValue = getLong(key, defaultValue);

        long value = configReader.getLong(context, "YHGkskA", localValue);
        if (value < 0) {
            value = defaultValue;
        }
        // Minutes become milliseconds, so the default 30 gives 30 * 60 * 1000 = 1,800,000. A
        // negative remote value resets to 30, not to the local value, while zero passes through as
        // 0 ms.
        return value * 60 * 1000L;
    }
}
