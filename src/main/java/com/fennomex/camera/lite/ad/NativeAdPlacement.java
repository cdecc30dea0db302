/*
 * Manages the native ads of one position for a host Activity. requestAd and preload check the
 * context and AdLoadChecker, then either reuse the first cached ad or start a Stark load whose
 * NativeAdLoadListener caches and shows each result. showAd clamps the configured banner slot to
 * maxAdCount and runs ShowAdTask on the UI thread, which reports to the callback. Impressions post
 * a Handler message that loops back into requestAd, so ads rotate until destroy clears the cache,
 * the callback and pending messages. The static accessors let the helper classes reach private
 * state.
 */
package com.fennomex.camera.lite.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import bolts.Task;

import com.fennomex.camera.lite.ad.config.AdConfig;
import com.fennomex.camera.lite.ad.config.AdLoadChecker;
import com.fennomex.camera.lite.ad.config.AdRecordStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.concurrent.Callable;

public final class NativeAdPlacement {
    @Deprecated
    public static final Companion companion = new Companion(null);
    /**
     * Kotlin reflection entries naming the two lazily built properties.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(NativeAdPlacement.class), "mAdPositionID",
                    "getMAdPositionID()Ljava/lang/String;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(NativeAdPlacement.class), "mCacheNatives",
                    "getMCacheNatives()Ljava/util/List;"))
    };
    private final Context context;
    private final int position;
    private final String adUnitId;
    /**
     * Yields the placement id, resolved through AdUnitIdSupplier on first use.
     */
    private final Lazy adUnitIdLazy;
    /**
     * Cache of loaded ads, created empty on first access; NativeAdLoadListener appends to it and
     * destroy clears it.
     */
    private final Lazy cachedAdsLazy;
    private NativeAdCallback callback;
    private Handler handler;
    /**
     * Set by preload so that the next requestAd may show the first cached ad; requestAd resets it
     * every time it gets past canLoad.
     */
    private boolean useCache;
    /**
     * 0 disables showing; it is also the upper bound for the banner slot.
     */
    private int maxAdCount;
    /**
     * Stays -1 until ShowAdTask stores the first slot; later shows report with the stored slot.
     */
    private int sortIndex;
    private static String cachedAdUnit = null;
    /**
     * The what code of the timer message: NativeAdEventListener2 sends it and LoadTimerCallback
     * matches it.
     */
    private static int messageWhat = 1;

    static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public NativeAdPlacement(Context context, int position, String adUnitId, NativeAdCallback callback) {
        this.context = context;
        this.position = position;
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.adUnitIdLazy = LazyKt.lazy(new AdUnitIdSupplier(this));
        this.cachedAdsLazy = LazyKt.lazy(EmptyAdListSupplier.INSTANCE);
        this.sortIndex = -1;
        // A Handler built this way binds to the current thread's looper, so the constructor must
        // run on a thread that has one.
        this.handler = new Handler((Handler.Callback) new LoadTimerCallback(this));
    }

    public static final void access$showAd(NativeAdPlacement $this, org.galvalor.stark.openapi.NativeAd2 nativeAd) {
        $this.showAd(nativeAd);
    }

    public static final int getPosition(NativeAdPlacement $this) {
        return $this.position;
    }

    public static final Context getContext(NativeAdPlacement $this) {
        return $this.context;
    }

    public static final NativeAdCallback access$getCallback$p(NativeAdPlacement $this) {
        return $this.callback;
    }

    public static final List<org.galvalor.stark.openapi.NativeAd2> access$getCachedAds$p(NativeAdPlacement $this) {
        return $this.getCachedAdList();
    }

    public static final Handler access$getHandler$p(NativeAdPlacement $this) {
        return $this.handler;
    }

    public static final int access$getSortIndex$p(NativeAdPlacement $this) {
        return $this.sortIndex;
    }

    public static final void access$refreshAd(NativeAdPlacement $this) {
        $this.loadAd();
    }

    /**
     * A null context counts as gone, an Activity counts as gone only while it is finishing, and
     * any other context counts as gone too, so only a live Activity lets ads load.
     */
    private final boolean isContextGone() {
        Context context = this.context;
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return true;
    }

    /**
     * Passes the current cache and both ids to AdLoadChecker; it runs before a fresh load in
     * requestAd and on destroy.
     */
    private final void reportRequest() {
        AdLoadChecker.INSTANCE.registerNativeAds(getCachedAdList(), this.adUnitId, resolveAdUnitId());
    }

    /**
     * Three gates, in order: a live Activity, isAdsInterfaceEnabled returning false, and canShowAd
     * for this position and unit.
     */
    private final boolean canLoad() {
        boolean enabled = false;
        if (isContextGone()) {
            return enabled;
        }

        if (AdLoadChecker.INSTANCE.isAdsInterfaceEnabled()) {
            return enabled;
        }

        if (!AdLoadChecker.INSTANCE.canShowAd(this.context, this.position, this.adUnitId)) {
            return false;
        }

        return enabled = true;
    }

    private final void loadAd() {
        if (isContextGone()) {
            return;
        }
        // The configured strategy becomes the options' placement id, while the resolved id goes to
        // the builder.
        String strategy = AdConfig.getInstance().getStrategy(this.position);
        Context ctx = this.context;
        org.galvalor.stark.openapi.NativeAdLoader.Builder builder =
                new org.galvalor.stark.openapi.NativeAdLoader.Builder(ctx != null ? ctx.getApplicationContext() : null, this.adUnitId, resolveAdUnitId());
        org.galvalor.stark.openapi.NativeAdOptions2.Builder nativeOptionsBuilder = new org.galvalor.stark.openapi.NativeAdOptions2.Builder();
        nativeOptionsBuilder.setPlacementId(strategy);
        builder.setOptions(nativeOptionsBuilder.build());
        org.galvalor.stark.openapi.NativeAdLoader nativeAdLoader = builder.build();
        // Every load gets a new listener, so results from overlapping loads all land in the cache.
        nativeAdLoader.loadWithListener((org.galvalor.stark.openapi.NativeAdListListener) new NativeAdLoadListener(this));
        nativeAdLoader.load();
    }

    public static final String getAdUnitId(NativeAdPlacement $this) {
        return $this.adUnitId;
    }

    public static final int getMessageWhat() {
        return messageWhat;
    }

    /**
     * True only with a non-zero maxAdCount and a live Activity.
     */
    public final boolean isEnabled() {
        if (this.maxAdCount != 0) {
            if (!isContextGone()) {
                return true;
            }
        }
        return false;
    }

    public final void requestAd() {
        if (!canLoad()) {
            return;
        }
        // Reuses the cache only right after preload, and only if the first cached ad passes
        // isNativeAdUsable; otherwise it reports the request and loads fresh.
        if (this.useCache && (!getCachedAdList().isEmpty()) && AdLoadChecker.INSTANCE.isNativeAdUsable(kotlin.collections.CollectionsKt.first(getCachedAdList()))) {
            showAd(kotlin.collections.CollectionsKt.first(getCachedAdList()));
        } else {
            reportRequest();
            loadAd();
        }
        // Cleared whichever branch ran, so a cached ad is offered at most once per preload.
        this.useCache = false;
        // Stores the request time under the position plus lastTimeKey, the same key NativeAdLoader
        // uses.
        AdRecordStore.recordShowTime(this.context, String.valueOf(this.position) + AdRecordStore.lastTimeKey);
    }

    public final void preload() {
        if (!canLoad()) {
            return;
        }
        // The preloaded result still goes through NativeAdLoadListener, which shows it through
        // showAd as well as caching it.
        this.useCache = true;
        loadAd();
    }

    /**
     * Reports before clearing, so AdLoadChecker still sees the cached ads; removing every handler
     * message stops the impression-driven refresh loop.
     */
    public final void destroy() {
        reportRequest();
        getCachedAdList().clear();
        if (this.callback != null) {
            this.callback = (NativeAdCallback) null;
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Like requestAd, but it ignores the preload flag, skips reportRequest and does not record the
     * request time.
     */
    public final void loadFromCacheOrNetwork() {
        if (!canLoad()) {
            return;
        }
        if ((!getCachedAdList().isEmpty()) && AdLoadChecker.INSTANCE.isNativeAdUsable(kotlin.collections.CollectionsKt.first(getCachedAdList()))) {
            showAd(kotlin.collections.CollectionsKt.first(getCachedAdList()));
        } else {
            loadAd();
        }
    }

    public static final void access$setSortIndex$p(NativeAdPlacement $this, int sortIndex) {
        $this.sortIndex = sortIndex;
    }

    public final void setMaxAdCount(int value) {
        this.maxAdCount = value;
    }

    /**
     * The slot is the configured banner position clamped into 0..maxAdCount; e.g. a config of 7
     * with maxAdCount 4 gives 4, and -2 gives 0. The callback work then runs on the UI thread.
     */
    private final void showAd(org.galvalor.stark.openapi.NativeAd2 nativeAd) {
        if (isContextGone() || this.maxAdCount == 0) {
            return;
        }
        // An IntRef so that ShowAdTask can read the clamped slot.
        kotlin.jvm.internal.Ref.IntRef result = new kotlin.jvm.internal.Ref.IntRef();
        result.element = AdConfig.getInstance().getBannerPosition(this.position);
        if (result.element >= this.maxAdCount) {
            result.element = this.maxAdCount;
        }
        if (result.element < 0) {
            result.element = 0;
        }
        Task.call((Callable) new ShowAdTask(this, nativeAd, result), Task.UI_THREAD_EXECUTOR);
    }

    public static final Companion getCompanion() {
        return companion;
    }

    private final String resolveAdUnitId() {
        return (String) this.adUnitIdLazy.getValue();
    }

    private final List<org.galvalor.stark.openapi.NativeAd2> getCachedAdList() {
        return (List) this.cachedAdsLazy.getValue();
    }
}
