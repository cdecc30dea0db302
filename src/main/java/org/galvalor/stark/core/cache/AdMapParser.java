/*
 * Turns a map of unit id to a compact placement string into AdCacheEntry objects, one per unit,
 * all stamped with the same build time. buildFromMap hands each value to buildAdEntry, which
 * splits it into groups and passes each group with its 1-based index to parseItems. parseItems
 * splits the group into items and fields, then turns each accepted item into an AdResponseItem
 * whose network name comes from KeyValueStore. An entry keeps a starting error unless at least one
 * item is parsed. Lookups are not served: queryStrategies always returns null.
 */
package org.galvalor.stark.core.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.openapi.KeyValueStore;

public class AdMapParser extends StrategyCache {
    /**
     * String.split treats these separators as regular expressions, which matches them literally
     * since none is a special character.
     */
    private final String groupSeparator = ";";
    private final String itemSeparator = ",";
    private final String fieldSeparator = ":";
    private final String zeroMarker = "0";
    /**
     * Compared case-insensitively with the platform after '0' stripping: a match gives source type
     * "1", anything else "2".
     */
    private final String athPrefix="ath";

    private static volatile AdMapParser instance;

    private AdMapParser() {
    }

    public static AdMapParser getInstance() {
        if (instance == null) {
            synchronized (AdMapParser.class) {
                if (instance == null) {
                    instance = new AdMapParser();
                }
            }
        }
        return instance;
    }
    /**
     * Returns null for a null or empty map; otherwise units whose entry could not be built are
     * left out, so a null context or empty sessionId yields an empty map.
     */
    public Map<String, AdCacheEntry> buildFromMap(Context context, String sessionId, Map<String, String> adMap) {
        if (adMap == null || adMap.size() == 0) {
            return null;
        }
        Map<String, AdCacheEntry> result = new HashMap<>();
        // Read once so every item from this call carries the same timestamp.
        final long nowTimestamp = System.currentTimeMillis();
        for (Map.Entry<String, String> entry : adMap.entrySet()) {
            String unitId = entry.getKey();
            String adJson = entry.getValue();
            AdCacheEntry adCacheEntry = buildAdEntry(context, unitId, sessionId, adJson, nowTimestamp);
            if (adCacheEntry == null) {
                continue;
            }
            result.put(unitId, adCacheEntry);
        }

        return result;
    }
    // Groups are separated by ';', items by ',', and each item is "platform:placementId".
    private AdCacheEntry buildAdEntry(Context context, String unitId, String sessionId, String adJson, long timestamp) {
        // These three are required; without them the unit gets no entry at all.
        if (context == null || TextUtils.isEmpty(unitId) || TextUtils.isEmpty(sessionId)) {
            return null;
        }

        AdCacheEntry adEntry = new AdCacheEntry(unitId);
        adEntry.setSessionId(sessionId);
        adEntry.setSource("0");
        // Each entry starts with error "3207" and the literal string "null" as version and id, and
        // is returned in that state when the string is empty or no item survives parsing.
        StrategyException exception=new  StrategyException("3207");
        adEntry.error = exception;
        adEntry.setStrategyVersion("null");
        adEntry.setStrategyId("null");

        if (TextUtils.isEmpty(adJson)) {
            return adEntry;
        }

        // Trailing empty groups are dropped by split, so a string like ";;;" produces no groups
        // and the entry keeps its error.
        String[] groups = adJson.split(groupSeparator);//每一个分组

        if (groups.length == 0) {
            return adEntry;
        }
        int validItemNum=0;
        // The 1-based index becomes each item's group index and priority; groups after the third
        // still reach parseItems but yield nothing there.
        for (int groupIndex=1,groupLen=groups.length;groupIndex<=groupLen;groupIndex++) {
            String jsonGroup=groups[groupIndex-1];
            List<AdResponseItem>adItems=parseItems(context,jsonGroup,groupIndex,timestamp);
            validItemNum+=adItems.size();
            adEntry.addItems(adItems);
        }

        // the error is cleared once at least one item was parsed
        if (validItemNum > 0) {
            adEntry.error = null;
        }

        return adEntry;
    }

    /**
     * Example for group 1 "p0:111,,q:2:3,r:222" where KeyValueStore knows "p" but not "r": "p0"
     * becomes "p" and gives one item with index 1, the empty item is skipped, "q:2:3" has three
     * fields and is skipped, and "r" has no network name and is skipped.
     */
    private List<AdResponseItem> parseItems(Context context,String itemJson,int groupIndex,long nowTimestamp){
        List<AdResponseItem> itemList = new ArrayList<>();
        if (TextUtils.isEmpty(itemJson)) {
            return itemList;
        }
        String[] items = itemJson.split(itemSeparator);
        if (items.length == 0) {
            return itemList;
        }
        int index = 0;
        for (String item : items) {
            // Checked per item, so any group past the third returns an empty list.
            if(groupIndex>3){
                break;
            }
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            // An item like "a:" splits to one field because trailing empties are dropped, so the
            // length check rejects it.
            String[] fields = item.split(fieldSeparator);
            if (fields.length != 2) {
                continue;
            }

            if (TextUtils.isEmpty(fields[0]) || TextUtils.isEmpty(fields[1])) {
                continue;
            }

            String platform = fields[0];
            if (platform.endsWith(zeroMarker)) { // drop the '0' marker (every '0' in the name is removed)
                platform = platform.replaceAll(zeroMarker, "");
            }

            // The stripped platform is the lookup key; items whose platform maps to no name are
            // skipped and do not advance the index.
            String networkName = KeyValueStore.get(context, platform);//get name
            if (TextUtils.isEmpty(networkName)) {
                continue;
            }
            AdResponseItem responseItem = new AdResponseItem();
            responseItem.setSourceType(platform.equalsIgnoreCase(athPrefix)?"1":"2");
            responseItem.setGroupIndex(groupIndex);
            // The index counts only accepted items, so it stays contiguous within a group.
            responseItem.setIndex(++index);
            responseItem.setTimestamp(nowTimestamp);
            responseItem.setNetworkName(networkName);
            // The placement id goes into a one-field JSON string that is set both as the item's
            // params and under its network name.
            String json="{\"ad_pid\": \""+fields[1]+"\"}";
            responseItem.setParams(json);
            responseItem.putNetworkParams(networkName,json);
            responseItem.setPriority(groupIndex);
            itemList.add(responseItem);
        }
        return itemList;
    }

    @Override
    public Map<String, AdCacheEntry> queryStrategies(Context context, String sessionId, String... unitIds) {
        return null;
    }
}
