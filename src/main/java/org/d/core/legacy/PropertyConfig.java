/*
 * Legacy key-value config tied to one cloud config name. Lookups read the loaded Properties object
 * when there is one, and otherwise ask ConfigFacade for the named config; the typed getters parse
 * those strings. Construction can pass the instance to ConfigFacade.fetchCloudFiles as its file
 * update listener. Each update then posts a ReloadTask to the main thread, which calls onReload.
 */
package org.d.core.legacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.d.core.CloudApi;
import org.dorravio.library.context.ConfigFacade;
import org.d.device.IoUtils;

@Deprecated
public class PropertyConfig implements CloudApi.CloudFileUpdateListener {

    protected final Context context;
    private String configName; //ConfigFileId
    private String charsetName; //读取Property文件的编码
    private Properties properties; //已读取的Properties数据，可动态更新
    private File propertiesFile; //存储真实数据的文件，可动态更新

    /**
     * The value comes from the clock, not a random source: millis modulo range plus min, which
     * lands in [min, min + range - 1]. With range 3, min 1 and millis ending in 7, 7 % 3 = 1 gives
     * 2. A range of 0 throws ArithmeticException.
     */
    public static int randomInRange(int range, int min) {
        return (int) (System.currentTimeMillis() % range + min);
    }

    /**
     * 根据{@code propertiesFile} 更新{@code properties}
     */
    @Deprecated
    public void loadProperties() {
        // With no backing file, the current properties stay as they are.
        if (propertiesFile == null) {
            return;
        }

        // A fresh Properties object replaces the old one before reading. After a failed read,
        // lookups see only what was read and stop falling back to ConfigFacade.
        properties = new Properties();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(propertiesFile);
            if (TextUtils.isEmpty(charsetName)) {
                properties.load(new InputStreamReader(fis));
            } else {
                properties.load(new InputStreamReader(fis, charsetName));
            }
        } catch (IOException e) {
        } finally {
            if (fis != null) {
                IoUtils.closeQuietly(fis);
            }
        }
    }

    protected PropertyConfig(Context ctx, String cfv, String charset, boolean saveDefault) {
        this(ctx, cfv, charset, saveDefault, true);
    }

    protected PropertyConfig(Context ctx, String cfv, String charset, boolean saveDefault, boolean fetch) {
        // The application context is kept so the config does not hold an Activity. The given
        // context is the fallback when it is null.
        Context context = ctx.getApplicationContext();
        this.context = context != null ? context : ctx; // Try to filter Application Context.
        this.configName = cfv;

        if (fetch) {
            ConfigFacade.fetchCloudFiles(this, cfv);
        }
    }

    public String getString(String key, String defaultValue) {
        // Once properties are loaded they alone answer, even for keys they lack.
        if (properties != null) {
            return properties.getProperty(key, defaultValue);

        }
        return ConfigFacade.getConfigString(configName, key, defaultValue);

    }

    public long getLong(String key, long defaultValue) {
        try {
            // The default goes through String.valueOf, so a missing key parses back to itself. A
            // stored value such as "abc" fails to parse and gives the default.
            return Long.parseLong(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            return Float.parseFloat(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void onFileUpdated(String cfv) {
        // The reload is posted to the main looper, so onReload runs on the main thread whatever
        // thread delivers the update.
        new Handler(Looper.getMainLooper())
                .post(new ReloadTask(this));
    }

    public String getStringValue(String propertyName) {
        if (properties != null) {
            return properties.getProperty(propertyName);
        }
        return ConfigFacade.getConfigString(configName, propertyName, null);
    }

    /**
     * 获取{@code baseName}随机后缀（1~{@code suffixRange}）名对应的key值
     *
     * @param baseName    基础名
     * @param suffixRange 随机后缀范围
     */
    protected String getIndexedString(String baseName, int suffixRange) {
        // With baseName "url" and suffixRange 3, the key is url1, url2 or url3, picked by the
        // clock.
        String propertyName = baseName + randomInRange(suffixRange, 1);
        return getStringValue(propertyName);
    }

    @Deprecated
    public static void registerConfig(String className, PropertyConfig config) {
        // No-op
    }

    @Deprecated
    protected void onReload() {
        // No-op
    }
}
