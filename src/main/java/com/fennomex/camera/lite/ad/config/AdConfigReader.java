/*
 * Turns short logical keys into remote config names, then reads their values. At construction it
 * reflects over a holder class and keeps each field whose name contains the prefix, mapping field
 * name to field value. Each getter prepends the prefix to the key, looks up that field's value as
 * the config name, and returns the caller's default (or null) when nothing is mapped. Otherwise
 * the CloudConfig value wins, with AdConfig2 supplying the fallback.
 */
package com.fennomex.camera.lite.ad.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.dorravio.library.CloudConfig;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

class AdConfigReader {

    /**
     * Field name to config name, filled once by the constructor and only read afterwards.
     */
    private final Map<String, String> adFields = new HashMap<>();
    private final String keyPrefix;

    /**
     * 构造.
     *
     * @param clazz      广告ID props类
     * @param filterName 识别广告ID的前缀
     */
    AdConfigReader(Class<?> clazz, @NonNull String filterName) {
        this.keyPrefix = filterName;

        // Reflection errors are swallowed, leaving the map empty, so every getter then returns its
        // default or null.
        try {
            loadFields(clazz);
        } catch (IllegalAccessException | InstantiationException ignored) {
        }
    }

    /**
     * 通过反射的方式获取Publicid类中的所有字段.
     *
     * @param clazz 广告ID props类
     * @throws IllegalAccessException 反射错误
     * @throws InstantiationException 反射实例错误
     */
    private void loadFields(Class<?> clazz)
            throws IllegalAccessException, InstantiationException {
        if (clazz == null) {
            return;
        }

        adFields.clear();
        // Needs an accessible no-argument constructor. Values are read from this instance, so
        // non-static fields work too.
        Object object = clazz.newInstance();
        Field[] declaredFields = clazz.getDeclaredFields();

        for (Field field : declaredFields) {
            String fieldName = field.getName();

            // The match uses contains rather than startsWith. Each matching field's value is cast
            // to String.
            if (!TextUtils.isEmpty(fieldName) && fieldName.contains(keyPrefix)) {
                String fieldValue = (String) field.get(object);
                adFields.put(fieldName, fieldValue);
            }
        }
    }


    /**
     * 匹配要获取value的key.
     *
     * @param key 广告位
     * @return 广告ID
     */
    @Nullable
    private String lookupValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // For example, prefix "ACE_CAMERA_NATIVEAD_" plus key "42_ENABLE" gives the field name to
        // look up.
        String fieldName = this.keyPrefix + key;
        return adFields.get(fieldName);
    }

    protected String getString(String key) {
        String value = lookupValue(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // The CloudConfig value takes priority; AdConfig2's value for the same name is only the
        // fallback.
        return CloudConfig.getString(value, AdConfig2.getString(value));
    }

    protected int getInt(String key, int def) {
        String value = lookupValue(key);
        if (TextUtils.isEmpty(value)) {
            return def;
        }

        // An AdConfig2 result of -1 counts as absent and keeps the caller's default. Any other
        // value becomes the default handed to CloudConfig.
        int intValue = AdConfig2.getInt(value);
        if (intValue != -1) {
            def = intValue;
        }

        return CloudConfig.getInt(value, def);
    }

    protected double getDouble(String key, double def) {
        String value = lookupValue(key);
        if (TextUtils.isEmpty(value)) {
            return def;
        }

        // Same -1-means-absent rule as getInt, applied to doubles.
        double douValue = AdConfig2.getDouble(value);
        if (douValue != -1) {
            def = douValue;
        }

        return CloudConfig.getDouble(value, def);
    }
}
