/*
 * Parses a comma-separated list of name:number pairs into a HashMap, keeping any pair it can
 * split.
 */
package org.galvalor.splash.sdk.j;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class IntMapParser {
    /**
     * 解析形如"key:value,key1:value,key2:value"形式的字符串，转换为int -map，content为空时，返回null
     * @param content 被解析的字符串
     * @return <String, Integer>
     */
    public static Map<String, Integer> parseIntMap(String content) {
        Map<String, Integer> intMap = null;
        try {
            if(TextUtils.isEmpty(content)) {
                return intMap;
            }
            intMap = new HashMap<String, Integer>();
            String[] params = content.split(",");
            for (String param : params) {
                String[] items = param.split(":");
                // Entries that do not split into exactly two parts are dropped. Examples: "a" and
                // "a:1:2".
                if (items.length != 2) {
                    continue;
                }
                // A value that does not parse is stored as -1. No trimming is done, so "a: 5" maps
                // to -1, and " a:5" has the key " a".
                int timeout = -1;
                try {
                    timeout = Integer.parseInt(items[1]);
                } catch (Exception e) {
                }
                // When a key repeats, the later pair overwrites the earlier one.
                intMap.put(items[0], timeout);
            }
        }catch (Exception e) {

        }
        return intMap;
    }
}
