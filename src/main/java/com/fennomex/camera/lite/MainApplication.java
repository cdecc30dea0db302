/*
 * Application class that sets up the app's libraries at start. attachBaseContext prepares
 * preferences, multidex and analytics. onCreate runs shared setup in every process, reads the
 * process name and stops early in the crash process; otherwise it sets up crash reporting,
 * analytics, remote config and device ids, with the full library setup only in the
 * com.photoeditor.cutpaste process. A task is posted two seconds later, and other code reaches the
 * deferred setup and the entry activity through the static helpers. Shared preferences are routed
 * through SharedPrefManager.
 */
package com.fennomex.camera.lite;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.UiThread;
import androidx.multidex.MultiDex;

import com.apollo.downloadlibrary.DownloadLibrary;
import com.dalrezo.ads.SupportApp;
import com.dalrezo.ads.ads.CPImageLoaderImpl;
import com.ixbemex.channel.cp.CpConfiguration;
import com.zalrelin.core.FantasyCore;
import com.miralor.Nox;
import com.fennomex.camera.common.preferences.SharedPrefManager;
import com.fennomex.camera.common.util.NonUiLooper;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.ad.StarkPidStore;
import com.fennomex.camera.lite.ad.StarkStartup;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.config2.AppConfig2;
import com.fennomex.camera.lite.deeplink.DeepLinkManager;
import com.fennomex.camera.lite.deeplink.DeepLinkRouter;
import com.fennomex.camera.lite.globalprop.XalConfig;
import com.fennomex.camera.lite.inference.InferenceInitializer;
import com.fennomex.camera.lite.notification.ToolsNotification;
import com.fennomex.camera.lite.receivers.ReceiverRegistrar;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.sdk.CrashReportInit;
import com.fennomex.camera.lite.sdk.AnalyticsConfig;
import com.fennomex.camera.lite.sdk.OdinConfig;
import com.fennomex.camera.lite.sdk.UpdateConfig;
import com.fennomex.camera.lite.init.PushInit;
import com.fennomex.camera.lite.init.SdkInitializer;
import com.fennomex.camera.account.AccountModule;
import com.fennomex.camera.lite.account.AccountInfoProvider;
import com.fennomex.camera.lite.utils.AppInitUtil;
import com.fennomex.camera.lite.utils.AppListManager;
import com.fennomex.camera.lite.utils.StorageUtils;
import com.fennomex.camera.lite.utils.WeakHandler;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.ellalor.account.core.AccountManager2;
import org.teltabex.deviceid.DeviceIds;
import org.app.scenarized.control.ScenarizedControl;
import org.brizo.libbh.BrizoSdk;
import org.dorravio.library.RemoteConfig;
import org.lib.alexcommonproxy.AnalyticsProxy;
import org.valtaza.config.StarkGlobals;
import org.valtaza.config.StarkOptions;
import org.neptune.core.StarkStrategy;
import org.neptune.remote.config.NeptuneRemoteConfig;
import org.odin.OdinSdk;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.galvalor.stark.openapi.StarkEventsReporter;
import org.galvalor.stark.openapi.StarkSdk;
import org.galvalor.splash.sdk.core.SplashConfig;
import org.galvalor.splash.sdk.core.SplashManager;
import org.d.core.CloudApi;
import org.dorralor.core.context.XalContext;
import org.d.device.ParamBuilder;
import org.dorralor.core.util.ProcessUtil;

public final class MainApplication extends Application implements SharedPrefManager.RealSharedPrefFetcher {

    /**
     * The companion holds the static-style entry points; getAppContext goes to XalContext rather
     * than to this instance.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Set in onCreate; isCrashProcess and isCutPasteProcess throw if they run before it is set.
     */
    private String processName;
    /**
     * Channel flag, computed on the first checkChannelFlag call and reused afterwards; null means
     * not yet computed.
     */
    private Boolean cachedFlag;
    private static final long startTime = SystemClock.elapsedRealtime();
    public static long defaultDelay = 80;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @UiThread
        public final void onUiReady() {
        }

        @AnyThread
        public final Context getAppContext() {
            // Throws if XalContext has no application yet, so this must not run before one is set
            // there.
            Application application = XalContext.getApplication();
            Intrinsics.checkExpressionValueIsNotNull(application, "XalContext.getApplicationContext()");
            return application;
        }
    }

    @AnyThread
    public static final Context getAppContext() {
        return companion.getAppContext();
    }

    @UiThread
    public static final void onUiReady() {
        companion.onUiReady();
    }

    /**
     * Static bridge to the private checkChannelFlag, used by
     * FantasyConfigBuilder.isChannelFlagOff.
     */
    public static final boolean isChannelFlag(MainApplication application) {
        return application.checkChannelFlag();
    }

    /**
     * Runs the deferred setup; nothing happens unless the flag is true.
     */
    public static final void applyDeferredSdks(MainApplication application, boolean isCutPasteProcess) {
        application.initDeferredSdks(isCutPasteProcess);
    }

    public static final void launchEntry(MainApplication application, String from, Context context) {
        application.startEntryActivity(from, context);
    }

    public static final void runSplashCallback(MainApplication application) {
        application.onLaunchFinished();
    }

    private void onContextReady(Context context) {
    }

    private void onPostInit() {
    }


    private void onSdkReady(Context context) {
        // Account events (login dialog and page, login state changes) go to the app's logger.
        AccountModule.init(context, AccountConfigLogger.instance);
        // The account library's host: app identity, message and server-error handling, event log.
        try {
            // Store, exception handler, event logger and scopes are all set before initialize();
            // any failure is rethrown as IllegalStateException, which propagates out of onCreate.
            AccountManager2.getInstance(context)
                    .setStore(new AccountInfoProvider(context))
                    .setProvider(new AccountInfoProvider.AccountExceptionHandler())
                    .setAccountHandler(new AccountInfoProvider.AlexLogStatistic("account"))
                    .setScopes(AccountInfoProvider.DEFAULT_FLAGS)
                    .initialize();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void onSplashDone() {
        // Hands the splash screen's close over to startEntryActivity.
        SplashManager.init(new SplashConfig.Builder()
                .setCallback(new SplashCallbackImpl(this))
                .setAdData(new ChannelInfoProvider())
                .setLogoResId(R.drawable.a_logo_notification_small_ikon)
                .build(), this);
    }

    private void onLaunchFinished() {
    }

    private void onCoreReady() {
    }


    private final boolean isCrashProcess() {
        String name = this.processName;
        if (name != null) {
            // Exact comparison with the stored name; throws UninitializedPropertyAccessException
            // if onCreate has not stored it yet.
            return Intrinsics.areEqual(name, "org.zalronor.crash");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProcessName");
            throw null;
        }
    }

    private void initCross() {
        CpConfiguration.initSdk(new CPImageLoaderImpl());
    }

    private final boolean isCutPasteProcess() {
        String name = this.processName;
        if (name != null) {
            // The same exact-name check; only the process named com.photoeditor.cutpaste gets the
            // full setup in onCreate.
            return Intrinsics.areEqual(name, "com.photoeditor.cutpaste");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mProcessName");
            throw null;
        }
    }

    private final void initHeraCrash(Context context) {
        ScenarizedControl.init(context, new ActiveDaysTagBuilder(), EmptyCallback.instance);
    }

    private final boolean checkChannelFlag() {
        boolean flag = false;
        if (this.cachedFlag == null) {
            long updateTime = CloudApi.getUpdateTime();
            // The flag is true when CloudApi reports an update time of 0 or 125; it is read once
            // per application instance, so later changes are not picked up.
            this.cachedFlag = updateTime == 0 || updateTime == 125;
        }
        Boolean value = this.cachedFlag;

        if (value != null) {
            flag = value;
        }
        return flag;
    }

    private final void initFantasySdk() {
        FantasyConfigBuilder builder = new FantasyConfigBuilder(this);
        FantasyCore.getInstance().init(this, builder);
    }

    private final void initStarkSdk() {
        // Order: events reporter, library preload, ad prefetch (cut-paste process only), then
        // ScenarizedControl through initHeraCrash.
        Context context = this;
        initEventsReporter(context);
        StarkSdk.preload(context);
        initAdPrefetch(context);
        initHeraCrash(context);
    }

    private final void initEventsReporter(Context context) {
        XalConfig configProp = XalConfig.getInstance(context);
        Intrinsics.checkExpressionValueIsNotNull(configProp, "XalConfigProp.getInstance(context)");
        // The reporter is installed only when XalConfig enables it.
        if (configProp.isStarkSdkEnabled()) {
            StarkEventsReporter.init(new EventsReporterImpl());
        }
    }

    private final void initDeferredSdks(boolean useSdk) {
        Context context = this;
        // Runs only when useSdk is true; the deferred link is fetched last, and only when the
        // channel flag is set.
        if (useSdk) {
            BrizoSdk.init(context);
            companion.onUiReady();
            PushInit.initPush(context);
            AppListManager.init(context);
            DownloadLibrary.getInstance(context).init(this);

            StorageUtils.refreshStorage(context);
            initStarkSdk();
            if (checkChannelFlag()) {
                DeepLinkManager.getInstance().fetchDeferredLink(context);
            }
        }
    }

    private final void initAdPrefetch(Context context) {
        // Returns early outside the cut-paste process; otherwise it preloads the one placement id
        // stored under that key, if native preloading is enabled.
        if (!isCutPasteProcess()) {
            return;
        }
        AppConfig2 cacheProp = AppConfig2.getInstance(context);
        Intrinsics.checkExpressionValueIsNotNull(cacheProp, "AdCacheProp.getInstance(context)");
        if (cacheProp.isPreloadNativeEnabled()) {
            String aPid = StarkPidStore.getInstance(context).getPlacementId("CCC-HighPrice-Native-0043");
            StarkSdk.preloadPlacements(new String[]{aPid});
        }
    }

    private final void initMonitor() {
        Context applicationContext = getApplicationContext();
        StarkOptions.Builder builder = new StarkOptions.Builder();
        boolean flag = checkChannelFlag();
        // Monitoring is enabled only when the channel flag is true.
        builder.setEnabled(flag);
        StarkStrategy s = DefaultListener.INSTANCE;
        builder.setStrategy(s);
        StarkGlobals.init(applicationContext, builder.build());
    }

    private final void initNeptune() {
        NeptuneRemoteConfig.setImpl(new NeptuneRemoteConfigProvider());
    }

    private final void initAlexProxy() {
        AnalyticsProxy.setReporter(new ProxyReporter());
    }

    private final void initAllSdks() {
        // Remote-config and analytics bridges are set before monitoring and ad startup, and
        // account setup runs last.
        initNeptune();
        initAlexProxy();
        initMonitor();
        StarkStartup.init(this);

        onSdkReady(this);
    }

    private final void initTeltabexListener(CloudConfigListener cloudListener) {
        // The receiver is set before init so its callbacks are in place when the device-id library
        // starts.
        DeviceIds.setReceiverHandler(cloudListener);
        DeviceIds.init();
    }

    private final void initCloudConfig(CloudConfigListener cloudListener) {
        // Names the remote-config attributes to follow. The same listener then receives both
        // attribute and file updates, and both listeners are added before fetch() so the results
        // of this fetch can reach them.
        RemoteConfig.INSTANCE.registerAttributes("Trade_SkConfig", "nativead", "MainFunction", "core", "x_odin", "g_trade_autoopt", "g_trade_charging_v2",
                "nativead_s", "g_popup_scene", "mainfunction", "g_trade_splash_v2", "credit", "member");
        RemoteConfig.INSTANCE.addAttributeUpdateListener(cloudListener);
        RemoteConfig.INSTANCE.addFileUpdatedListener(cloudListener);
        RemoteConfig.INSTANCE.fetch();
    }

    private final void startEntryActivity(String source, Context context) {
        Intent intent;
        // A gallery_shortcut source opens the gallery with its two extras; any other source,
        // including null, opens MenActivity.
        if (TextUtils.equals(source, "gallery_shortcut")) {
            intent = new Intent(context, GalleryActivity.class)
                    .putExtra("from_home_show_ad", true)
                    .putExtra("isFromHomeEdit", true);
        } else {
            intent = new Intent(context, MenActivity.class);
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starting an activity from a
        // non-Activity context requires.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    @Override
    public SharedPreferences getRealSharedPreferences(Context context, String file, int mode) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(file, "file");
        SharedPreferences sharedPreferences = super.getSharedPreferences(file, mode);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "super.getSharedPreferences(file, mode)");
        return sharedPreferences;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        SharedPreferences prefs = SharedPrefManager.obtainPrefs(this, name, mode);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "MockedSharedPreferencesM\u2026erences(this, name, mode)");
        return prefs;
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        super.attachBaseContext(base);
        // Initialized first, on the shared nonUi looper, because the getSharedPreferences override
        // needs it as soon as anything asks for preferences.
        SharedPrefManager.init(NonUiLooper.getLooper(), this);
        // MultiDex.install must run here, before classes from secondary dex files are needed.
        MultiDex.install(this);
        AnalyticsCore.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // These steps run in every process, the crash process included, before the process name is
        // known.
        SupportApp.initialize(this);
        initCross();

        Context context = this;
        SdkInitializer.initAll(context);
        DeepLinkNavigator.setNavObject(DeepLinkRouter.INSTANCE.getHandler());

        ParamBuilder.setDefaultValue(new String[]{String.valueOf(21720)});

        String processName = ProcessUtil.getCurrentProcessName();
        Intrinsics.checkExpressionValueIsNotNull(processName, "ProcessUtil.getCurrentProcessName()");
        this.processName = processName;

        // The crash process stops here and gets none of the setup below.
        if (isCrashProcess()) {
            return;
        }

        CrashReportInit.init(this);
        // Analytics is configured with AnalyticsConfig after crash reporting is in place, and its
        // init callback is added right after.
        AnalyticsCore.initialize(this, AnalyticsConfig.class);
        AnalyticsCore.addCallback(com.fennomex.camera.lite.analytics.AnalyticsInitCallback.INSTANCE);

        boolean isCutPaste = isCutPasteProcess();

        CloudConfigListener cloudListener = new CloudConfigListener();

        // Cloud config is registered before device ids are initialized, and one listener serves
        // both.
        initCloudConfig(cloudListener);

        initFantasySdk();

        onPostInit();

        initTeltabexListener(cloudListener);

        Nox.init(this, new UpdateConfig());

        // Full setup happens only in the cut-paste process: account and ad libraries through
        // initAllSdks, the splash hook, the gallery cache, inference, notification and a
        // background init thread.
        if (isCutPaste) {
            onCoreReady();
            OdinSdk.init(this, OdinConfig.class);

            AppInitUtil.init(this);
            ReceiverRegistrar.register(context);

            initAllSdks();
            onSplashDone();
            GalleryDataManager.getInstance();

            InferenceInitializer.init(context);
            ToolsNotification.start(context);
            // SdkInitThread starts last, after all the synchronous setup in this branch.
            new SdkInitThread().start();
        }

        WeakHandler<MainApplication> handler = new WeakHandler<>(this);
        Runnable r = new ApplicationStartTask(this, isCutPaste);
        // The start task runs 2000 ms later in every non-crash process and receives whether this
        // is the cut-paste process.
        handler.postDelayed(r, TimeUnit.SECONDS.toMillis(2));
    }

}
