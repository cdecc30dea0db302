/*
 * Static helpers that convert between JSON arrays, string lists and delimited strings. Missing or
 * malformed input yields null or an empty result instead of an exception.
 */
package org.galvalor.stark.core.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListUtils {

    /**
     * A null array gives an empty list. Each element is read with optString, so non-string
     * elements become their string form.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> result = new ArrayList<>();
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.optString(i));
            }
        }
        return result;
    }

    /**
     * Returns null both for empty input and for text that does not parse, because the
     * JSONException is swallowed.
     */
    public static JSONArray parseJsonArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JSONArray rst = null;
        try {
            rst = new JSONArray(json);
        }catch (JSONException e) {

        }
        return rst;
    }

    /**
     * Since toStringList accepts null, empty or malformed JSON gives an empty list.
     */
    public static ArrayList<String> parseStringList(String json) {
        return toStringList(parseJsonArray(json));
    }

    public static <T> String listToJsonString(List<T> list) {
        return toJsonArray(list).toString();
    }

    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        // Returns null rather than an empty list when no elements are given.
        if (elements == null || elements.length == 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(elements.length);

        list.addAll(Arrays.asList(elements));

        return list;
    }

    /**
     * 使用delimiter连接elements，转变成新的字符串。
     */
    public static String join(String delimiter, String... elements) {
        // For example, join(",", "a", "b", "c") gives "a,b,c". A null delimiter just concatenates,
        // and a null element is appended as "null".
        if (elements == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < elements.length; i++) {
            result.append(elements[i]);

            if (i != elements.length - 1 && delimiter != null) {
                result.append(delimiter);
            }
        }

        return result.toString();
    }

    public static boolean isEmptyOrNull(String value) {
        // Also treats the literal text "null", in any letter case, as empty.
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    @NonNull
    public static <T> JSONArray toJsonArray(List<T> ids) {
        JSONArray rst = new JSONArray();
        // A null or empty list gives an empty JSONArray, so the result is never null.
        if (ids != null && !ids.isEmpty()) {
            for (Object id : ids) {
                rst.put(id);
            }
            return rst;
        }
        return rst;
    }
}
