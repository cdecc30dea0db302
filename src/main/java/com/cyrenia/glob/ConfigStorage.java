package com.cyrenia.glob;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Writes a fetched configuration into the node preferences DalrezoConfNode reads: each top-level
 * object of the data ("node0", "node1", ...) replaces its node's values, stored by their JSON type.
 */
final class ConfigStorage {
    private final Context context;

    ConfigStorage(Context context) {
        this.context = context;
    }

    void save(JSONObject data) {
        if (data == null || context == null) {
            return;
        }
        Iterator<String> nodes = data.keys();
        while (nodes.hasNext()) {
            String node = nodes.next();
            JSONObject values = data.optJSONObject(node);
            if (values == null) {
                continue;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences("app.rxconfig." + node, Context.MODE_PRIVATE)
                    .edit().clear();
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = values.opt(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.optString(i));
                    }
                    editor.putStringSet(key, set);
                } else if (value != null && value != JSONObject.NULL) {
                    editor.putString(key, String.valueOf(value));
                }
            }
            editor.apply();
        }
    }
}
