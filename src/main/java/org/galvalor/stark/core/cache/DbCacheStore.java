package org.galvalor.stark.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.json.JSONArray;

/**
 * Unit strategies kept in the UnitStrategy table of StrategyDbHelper: one row per ad source,
 * keyed by the unit (adPositionId) and the request (sessionId) that fetched it.
 */
public class DbCacheStore {
    private static volatile DbCacheStore instance;
    private final StrategyDbHelper helper;

    private DbCacheStore(Context context) {
        helper = StrategyDbHelper.getInstance(context);
    }

    public static DbCacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DbCacheStore.class) {
                if (instance == null) {
                    instance = new DbCacheStore(context);
                }
            }
        }
        return instance;
    }

    public Map<String, AdCacheEntry> queryEntries(String sessionId, String... unitIds) {
        return queryEntries(sessionId, false, unitIds);
    }

    /**
     * Reads the stored strategies of the units; a regular lookup (cached false) drops expired
     * ones, a cached lookup keeps them. A non-empty sessionId is set on what is returned.
     */
    public Map<String, AdCacheEntry> queryEntries(String sessionId, boolean cached, String... unitIds) {
        Map<String, AdCacheEntry> result = new HashMap<>();
        if (unitIds == null || unitIds.length == 0) {
            return result;
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        for (String unitId : unitIds) {
            if (TextUtils.isEmpty(unitId)) {
                continue;
            }
            AdCacheEntry entry = readEntry(db, unitId);
            if (entry == null || (!cached && !entry.isValid())) {
                continue;
            }
            if (!TextUtils.isEmpty(sessionId)) {
                entry.setSessionId(sessionId);
            }
            entry.setSource("2");
            result.put(unitId, entry);
        }
        return result;
    }

    private AdCacheEntry readEntry(SQLiteDatabase db, String unitId) {
        Cursor c = db.query("UnitStrategy", null, "adPositionId = ?", new String[]{unitId},
                null, null, "echelonLevel ASC, indexInEchelon ASC");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            AdCacheEntry entry = new AdCacheEntry(unitId);
            entry.setSessionId(c.getString(c.getColumnIndexOrThrow("sessionId")));
            entry.setCreatedTime(c.getLong(c.getColumnIndexOrThrow("createdTimeInMS")));
            entry.setInterval(c.getLong(c.getColumnIndexOrThrow("interval")));
            entry.setSourceType(c.getString(c.getColumnIndexOrThrow("sourceType")));
            entry.setStrategyId(c.getString(c.getColumnIndexOrThrow("strategyId")));
            entry.setPolarisStrategyId(c.getString(c.getColumnIndexOrThrow("polarisStrategyId")));
            TreeMap<Integer, List<AdResponseItem>> echelons = new TreeMap<>();
            do {
                if (TextUtils.isEmpty(c.getString(c.getColumnIndexOrThrow("className")))) {
                    continue;
                }
                AdResponseItem item = new AdResponseItem();
                item.setAdId(c.getString(c.getColumnIndexOrThrow("adId")));
                item.setEchelonLevel(c.getInt(c.getColumnIndexOrThrow("echelonLevel")));
                item.setIndexInEchelon(c.getInt(c.getColumnIndexOrThrow("indexInEchelon")));
                item.setCreatedTime(c.getLong(c.getColumnIndexOrThrow("createdTimeInMS")));
                item.setOfferCreatedTime(c.getLong(c.getColumnIndexOrThrow("offerCreatedTimeInMS")));
                item.setExpireTime(c.getLong(c.getColumnIndexOrThrow("expiredTime")));
                item.setSourceType(c.getString(c.getColumnIndexOrThrow("sourceType")));
                item.setClassData(c.getString(c.getColumnIndexOrThrow("classData")));
                item.setClassName(c.getString(c.getColumnIndexOrThrow("className")));
                item.setClickTrackings(toList(c.getString(c.getColumnIndexOrThrow("clickTracking"))));
                item.setImpressionTrackings(toList(c.getString(c.getColumnIndexOrThrow("impressionTacking"))));
                item.setNoFillTrackings(toList(c.getString(c.getColumnIndexOrThrow("noFillingTacking"))));
                item.setDownloadUrl(c.getString(c.getColumnIndexOrThrow("downloadUrl")));
                item.setClickUrl(c.getString(c.getColumnIndexOrThrow("clickUrl")));
                item.setDeepLink(c.getString(c.getColumnIndexOrThrow("deepLink")));
                item.setPackageName(c.getString(c.getColumnIndexOrThrow("pkgName")));
                item.setContentType(c.getString(c.getColumnIndexOrThrow("contentType")));
                item.setAdType(c.getString(c.getColumnIndexOrThrow("adType")));
                item.setBucketId(c.getString(c.getColumnIndexOrThrow("bucketId")));
                item.setWeight(c.getInt(c.getColumnIndexOrThrow("weight")));
                item.setRequestType(c.getInt(c.getColumnIndexOrThrow("request_type")));
                item.setStrategyId(c.getString(c.getColumnIndexOrThrow("strategyId")));
                item.setPolarisStrategyId(c.getString(c.getColumnIndexOrThrow("polarisStrategyId")));
                List<AdResponseItem> list = echelons.get(item.getEchelonLevel());
                if (list == null) {
                    list = new ArrayList<>();
                    echelons.put(item.getEchelonLevel(), list);
                }
                list.add(item);
            } while (c.moveToNext());
            for (List<AdResponseItem> echelon : echelons.values()) {
                entry.addEchelon(echelon);
            }
            return entry;
        } finally {
            c.close();
        }
    }

    public void saveEntries(Map<String, AdCacheEntry> entries) {
        saveEntries(entries, false);
    }

    /** Replaces the stored strategy of each unit with the given one; failed strategies are skipped. */
    public void saveEntries(Map<String, AdCacheEntry> entries, boolean cached) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<String, AdCacheEntry> e : entries.entrySet()) {
                AdCacheEntry entry = e.getValue();
                if (entry == null || !entry.isSuccess()) {
                    continue;
                }
                db.delete("UnitStrategy", "adPositionId = ?", new String[]{e.getKey()});
                for (List<AdResponseItem> echelon : entry.getResponseLists()) {
                    for (AdResponseItem item : echelon) {
                        if (item != null) {
                            db.insert("UnitStrategy", null, toValues(e.getKey(), entry, item));
                        }
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public long deleteEntry(String unitId, String requestId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.delete("UnitStrategy", "adPositionId = ? AND sessionId = ?", new String[]{unitId, requestId == null ? "" : requestId});
    }

    private static ContentValues toValues(String unitId, AdCacheEntry entry, AdResponseItem item) {
        ContentValues v = new ContentValues();
        v.put("adPositionId", unitId);
        v.put("adId", item.getAdId());
        v.put("sessionId", entry.getSessionId() == null ? "" : entry.getSessionId());
        v.put("echelonLevel", item.getEchelonLevel());
        v.put("indexInEchelon", item.getIndexInEchelon());
        v.put("createdTimeInMS", entry.getCreatedTime());
        v.put("offerCreatedTimeInMS", item.getOfferCreatedTime());
        v.put("interval", entry.getInterval());
        v.put("expiredTime", item.getExpireTime());
        v.put("sourceType", entry.getStrategyType());
        v.put("classData", item.getClassData());
        v.put("className", item.getClassName());
        v.put("clickTracking", new JSONArray(item.getClickTrackers()).toString());
        v.put("impressionTacking", new JSONArray(item.getImpressionTrackers()).toString());
        v.put("noFillingTacking", new JSONArray(item.getCloseTrackers()).toString());
        v.put("downloadUrl", item.getDownloadUrl());
        v.put("clickUrl", item.getClickUrl());
        v.put("deepLink", item.getDeepLink());
        v.put("pkgName", item.getPackageName());
        v.put("contentType", item.getContentType());
        v.put("adType", item.getAdTypeLabel());
        v.put("bucketId", item.getBucketId());
        v.put("weight", item.getWeight());
        v.put("request_type", item.getRequestType());
        v.put("polarisStrategyId", entry.getPolarisStrategyId());
        v.put("strategyId", entry.getStrategyId());
        return v;
    }

    private static ArrayList<String> toList(String json) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
