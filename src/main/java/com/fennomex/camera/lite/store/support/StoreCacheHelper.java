/*
 * Saves store data in StoreCacheManager under a key and records in StoreCacheDao when that key was
 * last written. saveData writes the data and then calls markUpdated to stamp the current time.
 * getUpdateTime reads the stamp back so callers can judge how old a cached entry is.
 */
package com.fennomex.camera.lite.store.support;

import android.content.Context;

import com.fennomex.camera.lite.store.cache.StoreCacheManager;
import com.fennomex.camera.lite.store.db.SolidRequestInterval;
import com.fennomex.camera.lite.store.db.StoreCacheDao;

import kotlin.jvm.internal.Intrinsics;

public final class StoreCacheHelper {
    public final long getUpdateTime(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SolidRequestInterval bean = StoreCacheDao.query(context, key);
        if (bean != null) {
            Long updateTime = bean.getUpdateTime();
            // Unboxes the stored Long, so a record whose time is null fails here instead of
            // returning.
            Intrinsics.checkExpressionValueIsNotNull(updateTime, "bean.getUpdateTime()");
            return updateTime;
        } else {
            // -1 means there is no record for this key.
            return -1L;
        }
    }

    public final void markUpdated(Context context, String key) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(key, "key");
        SolidRequestInterval bean = new SolidRequestInterval();
        bean.key = key;
        // Wall-clock milliseconds, the same scale getUpdateTime returns.
        bean.updateTime = System.currentTimeMillis();
        StoreCacheDao.save(context, bean);
    }

    public final void saveData(Context context, String key, String data) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(data, "data");
        // A null key skips both the cache write and the timestamp, so nothing is saved.
        if (key != null) {
            StoreCacheManager.getInstance(context).put(key, data);
            StoreCacheHelper.INSTANCE.markUpdated(context, key);
        }

    }

    private StoreCacheHelper() {
    }

    static {
        INSTANCE = new StoreCacheHelper();
    }

    public static final StoreCacheHelper INSTANCE;
}
