/*
 * Fills a mediation Bundle with ad details keyed by a cache pool id. For adType 5, putAdInfo looks
 * up the native ad in NativeAdCache and calls parseAdInfo, which picks an AdInfoParser subclass
 * from AdInfoParser.parsers by the ad's class name, builds it by reflection and parses the ad. The
 * result is written to the bundle in full and kept in a static concurrent map. Later calls with
 * any other type copy only advertiser and package from that map, so a type 5 call must come first
 * for them to write anything.
 */
package org.galvalor.stark.core.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.util.NullChecks;

public class AdBundles {
    /**
     * Shared across threads; holds each pool's parse result from the type 5 call until a later
     * call of a type other than 15 takes it out.
     */
    private static final ConcurrentHashMap<String, AnalyzeData> cache = new ConcurrentHashMap<>();

    /**
     * 为广告设置 mediation 信息
     * <p>
     * adType 为 5 时解析广告信息并缓存；为 15 时读取缓存并保留；其他类型读取缓存后移除
     *
     * @param cachePoolId 缓存池 id
     * @param mediationData mediation 信息
     * @param adType 广告类型
     */
    public static void putAdInfo(String cachePoolId, Bundle mediationData, int adType) {
        // An empty id or null bundle writes nothing and leaves the cache as it is.
        if (TextUtils.isEmpty(cachePoolId) || mediationData == null) {
            return;
        }
        if (adType != 5) {
            if (cache.containsKey(cachePoolId)) {
                // Type 15 reads the entry and keeps it, so repeated type 15 calls can each copy
                // it. Any other type removes it, so a second such call for the same pool writes
                // nothing.
                putBasicInfo(mediationData, adType == 15 ? cache.get(cachePoolId) : cache.remove(cachePoolId));
            }
            return;
        }

        BaseStaticNativeAd ad = NativeAdCache.get(cachePoolId);
        if (ad == null) {
            return;
        }
        AnalyzeData analyzeData = parseAdInfo(mediationData, ad.getNetWorkNativeAd(), ad.sampleClassName);
        // ConcurrentHashMap rejects null values, so a failed parse is simply not cached.
        if (analyzeData != null) {
            cache.put(cachePoolId, analyzeData);
        }
        // With a null result this returns at once, leaving the bundle unchanged.
        putFullInfo(mediationData, analyzeData);
    }

    /**
     * Writes only the two basic keys; null fields are stored as null strings.
     */
    private static void putBasicInfo(Bundle mediationData, AnalyzeData analyzeData) {
        if (mediationData == null || analyzeData == null) {
            return;
        }
        // advertiser_s
        mediationData.putString("advertiser_s", analyzeData.advertiser);

        // pkg_s
        mediationData.putString("pkg_s", analyzeData.pkg);
    }

    private static AdInfoParser createInstance(@NonNull Class<? extends AdInfoParser> startClass)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        NullChecks.checkNotNull(startClass);
        // A null parameter-type array asks for the no-argument constructor, so every registered
        // parser needs one; setAccessible lets a private constructor work too.
        final Constructor<? extends AdInfoParser> constructor = startClass.getDeclaredConstructor((Class<?>[])null);
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * @param mediationData mediation 信息
     * @param adObj 广告对象，例如 {@link BaseStaticNativeAd#getNetWorkNativeAd()}
     * @param adClassName 例如 {@link BaseStaticNativeAd#sampleClassName}
     *
     * @return 返回 {@link AnalyzeData}
     */
    public static AnalyzeData parseAdInfo(Bundle mediationData, Object adObj, String adClassName) {
        if (adObj == null || mediationData == null || adClassName.isEmpty()) {
            return null;
        }

        // An unregistered class name or any reflection failure ends in a null parser here rather
        // than an exception.
        AdInfoParser parser = createInstanceSafe(AdInfoParser.parsers.get(adClassName));
        if (parser == null) {
            return null;
        }

        // Catching Throwable turns even Errors from a parser into null, so callers only have to
        // test for null.
        try {
            return parser.parse(mediationData, adObj);
        } catch (Throwable ingored) {
            return null;
        }
    }

    /**
     * @param mediationData mediation 信息
     * @param analyzeData 根据 {@link AdBundles#parseAdInfo} 拿到的 {@link AnalyzeData}
     */
    private static void putFullInfo(Bundle mediationData, AnalyzeData analyzeData) {
        if (mediationData == null || analyzeData == null) {
            return;
        }
        putBasicInfo(mediationData, analyzeData);

        // bid_price_s
        mediationData.putString("bid_price_s", analyzeData.bidPrice);

        // charge_price_s
        mediationData.putString("charge_price_s", analyzeData.chargePrice);

        // type_s
        mediationData.putString("type_s", TextUtils.isEmpty(analyzeData.type) ? "NULL" : analyzeData.type);
    }

    /**
     * @param startClass	AdInfoParser 子类
     * @return 把反射异常在这里处理，接口调用者不需要捕获异常
     */
    private static AdInfoParser createInstanceSafe(@Nullable Class<? extends AdInfoParser> startClass) {
        // A null class gives null without any reflection being tried.
        if (startClass != null) {
            try {
                return createInstance(startClass);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
