package com.fennomex.camera.lite.store.db;

import android.content.Context;

import java.util.List;

/**
 * When each store request's answer was last stored (solid_request_interval).
 */
public final class StoreCacheDao {

    private StoreCacheDao() {
    }

    public static SolidRequestInterval query(Context context, String key) {
        List<SolidRequestInterval> rows = StoreDbHelper.session(context).getSolidRequestIntervalBeanDao().queryRaw("WHERE key=?", key);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Writes the key's time, replacing the row it already has. */
    public static void save(Context context, SolidRequestInterval bean) {
        SolidRequestInterval old = query(context, bean.getKey());
        if (old != null) {
            bean.setId(old.getId());
        }
        StoreDbHelper.session(context).getSolidRequestIntervalBeanDao().insertOrReplace(bean);
    }
}
