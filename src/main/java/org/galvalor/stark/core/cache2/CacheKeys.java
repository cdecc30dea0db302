/*
 * Builds a cache key by joining a unit key and a pool code with an underscore, mapping banner and
 * native-only to the native pool's code.
 */
package org.galvalor.stark.core.cache2;

import android.text.TextUtils;

import org.galvalor.stark.openapi.AdCachePool;

public class CacheKeys {


    public static String buildCacheKey(AdCachePool poolId, String unitKey) {

        if (poolId == null || TextUtils.isEmpty(unitKey)) {
            return "";
        }

        //Banner和NATIVE_ONLY统一使用NATIVE池的key
        String cachePool;
        // For example, BANNER with unit "u1" gives "u1_" followed by the NATIVE pool's code. A
        // null pool or empty unit gives "".
        switch (poolId) {
            case AD_CACHE_POOL_BANNER:
            case AD_CACHE_POOL_NATIVE_ONLY: {
                cachePool = AdCachePool.AD_CACHE_POOL_NATIVE.code;
                break;
            }
            default: {
                cachePool = poolId.code;
                break;
            }
        }

        return unitKey + "_" + cachePool;
    }


}
