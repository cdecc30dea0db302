/*
 * Process-wide singleton that wires the update flow. init stores the application context and
 * config, installs shared prefs and the foreground tracker, and when cloud is enabled registers
 * receivers and schedules StartupTask. As a BroadcastReceiver for CloudUpdater.ACTION it refreshes
 * stored entries, records them and logs an end event. Manual checks use stored info first and
 * otherwise ask the network update checker, whose result travels through UpdateCheckListener and
 * ManualCheckResultCallback to the prompt.
 */
package com.miralor.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;

import bolts.CancellationTokenSource;
import bolts.Task;

import com.miralor.ContextBoundAction;
import com.miralor.LinkOpener;
import com.miralor.NoxConfig;
import com.miralor.R;
import com.miralor.UpdateChecker;
import com.miralor.data.NoxInfo;
import com.miralor.data.NoxInfoStore;
import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;
import com.miralor.update.DownloadManager;
import com.miralor.update.InstallReceiver;
import com.miralor.update.UpdateQueue;
import com.miralor.update.UpdateRecord;

import app.update.check.UpdateClient;
import app.install.core.EventBundles;
import app.install.core.EventLogger;
import toast.ToastHelper;
import helper.util.PrefUtils;
import helper.util.SafeTaskContinuation;
import nox.promo.PackageAddedReceiver;
import nox.promo.UpdateEventReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.dorravio.library.CloudUpdateEntry;
import org.dorravio.library.CloudUpdater;
import org.d.core.CloudApi;
import org.dorravio.library.context.AccountKeys;
import org.d.device.PackageUtils;
import org.bridevo.sharedpref.SharedPref;

public class UpdateManager extends BroadcastReceiver {

    /**
     * Created eagerly; appContext and imageLoader stay null until init, so calls that read them
     * need init to have run.
     */
    private static UpdateManager INSTANCE = new UpdateManager();
    private UpdateClient.UpdateClientBuilder networkClient = new UpdateClient.UpdateClientBuilder(new UpdateClient.DefaultCheckerFactory());
    /**
     * Built once when the class loads; checkManually uses it for the network path.
     */
    private app.update.check.UpdateChecker updateChecker = networkClient.build().getUpdater();
    private NoxConfig imageLoader;
    /**
     * Token for the latest pending cleanup; each new schedule cancels and replaces it.
     */
    private CancellationTokenSource cancellationSource;
    /**
     * Set by init; package-visible so StartupTask and collectUpdateItems can read it.
     */
    Context appContext;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a NoxInfo from the stored info and the installed PackageInfo; when the package is not
     * installed the NameNotFoundException is swallowed and nothing is scheduled.
     */
    public static void checkInstalledPackage(Context context, DownloadInfo2 info) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo pi = manager.getPackageInfo(info.packageName, 0);
            NoxInfo noxInfo = new NoxInfo(info, pi);
            UpdateManager.getInstance().checkUpdate(context, noxInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    // Ten minutes later, removes the package file, its notification and cached images,
    // unless a newer call cancels it first.
    private void scheduleCheck(final Context context, NoxInfo info) {
        // Only info whose flags are not -1 and which can no longer update is scheduled; updatable
        // info leaves any earlier pending cleanup running.
        if (info.flags != -1 && !info.canUpdate()) {
            if (cancellationSource != null) {
                cancellationSource.cancel();
            }
            cancellationSource = new CancellationTokenSource();
            ReportAndClearTask reportTask = new ReportAndClearTask(this, context, info);

            // The delay is 600000 ms; SafeTaskContinuation runs ReportAndClearTask on the
            // background executor, and a cancelled token skips it.
            Task.delay(TimeUnit.MINUTES.toMillis(10))
                    .<Void>continueWith(new SafeTaskContinuation(reportTask),
                            Task.BACKGROUND_EXECUTOR, cancellationSource.getToken());
        }
    }

    public Context getContext() {
        // Reads the context from AccountKeys rather than the appContext field, so it does not
        // depend on init.
        return AccountKeys.getAppContext();
    }

    public void startMainActivity() {
        Context context = getContext();
        Intent intent = new Intent("org.neptune.act.mainactivity.start");
        // setPackage limits the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String originAction = intent.getAction();
        // Only CloudUpdater.ACTION is handled; any other action is ignored.
        if (TextUtils.equals(CloudUpdater.ACTION, originAction)) {
            // The extras give the source ("manual" when "extra_m" is true, "auto" otherwise), the
            // entry count and the duration, the last two defaulting to 0.
            String source = intent.getBooleanExtra("extra_m", false) ? "manual" : "auto";
            int entrySize = intent.getIntExtra("extra_e", 0);
            long duration = intent.getLongExtra("extra_d", 0);
            List<DownloadInfo2> items = collectUpdateItems();
            // changeCount is the list size, as syncUpdates returns it.
            int changeCount = syncUpdates(context, items, source);
            boolean hasSelf = containsSelf(context, items);
            int downloadCount = 0;
            Bundle extras = EventBundles.buildEndEvent(source, entrySize, duration, changeCount, hasSelf, downloadCount);
            EventLogger.logEvent(67297653, extras, true);
            return;
        }

    }

    /**
     * Stops at the first match; an empty list gives false.
     */
    protected boolean containsSelf(Context context, List<DownloadInfo2> items) {
        boolean hasSelf = false;
        for (DownloadInfo2 info : items) {
            if (info.packageName.equals(context.getPackageName())) {
                hasSelf = true;
                break;
            }
        }
        return hasSelf;
    }

    /**
     * Called from onReceive and, on success, from UpdateCheckListener; appContext must be set by
     * init. A changed signature clears the record and prefs file before the new info is saved, so
     * the save is not wiped; unchanged entries keep theirs.
     */
    final List<DownloadInfo2> collectUpdateItems() {
        List<CloudUpdateEntry> entries = CloudUpdater.getEntries(appContext);
        List<DownloadInfo2> items = new ArrayList<>();
        for (CloudUpdateEntry entry : entries) {
            DownloadInfo2 info = new DownloadInfo2(entry);
            items.add(info);
            String pkgName = info.packageName;
            String pref = DownloadInfoStore.prefsFileName(pkgName);
            String oldSignature = DownloadInfoStore.getSignature(appContext, pkgName);
            String signature = DownloadInfoStore.computeSignature(info);
            if (!signature.equals(oldSignature)) {
                UpdateRecord.get(appContext).clearRecord(appContext, pkgName);
                SharedPref.clear(appContext, pref);
                DownloadInfoStore.saveInfo(appContext, info);
            }
        }
        return items;
    }

    /**
     * Returns the list size, or 0 when empty. Example: with [host, a, b] the count is 3, the host
     * is recorded once with recordSelf, and each of a and b records the whole list with both
     * recordAll overloads. An empty list clears the host's stored info and records the host under
     * the source.
     */
    protected int syncUpdates(Context context, List<DownloadInfo2> items, String source) {
        int count = 0;
        UpdateRecord record = UpdateRecord.get(context);
        if (!items.isEmpty()) {
            count += items.size();
            for (DownloadInfo2 info : items) {
                if (info.packageName.equals(context.getPackageName())) {
                    record.recordSelf(info.packageName, source);
                    continue;
                }
                record.recordAll(items);
                record.recordAll(items, source);
            }
        } else {
            DownloadInfoStore.clearInfo(context, context.getPackageName());
            record.recordSelf(context.getPackageName(), source);
        }
        return count;
    }

    /**
     * Returns early when stored flags are -1, the stored version is 0 or less, or the current
     * version is below it; example: stored 120 with current 121 continues, current 119 returns. An
     * app last updated more than an hour ago only has its info cleared; otherwise a "user_upgrade"
     * event is logged, the info cleared and the upgrade marked handled.
     */
    static void checkUserUpgrade(Context context, int currentVersion) {
        String pkgName = context.getPackageName();
        int flags = DownloadInfoStore.getFlags(context, pkgName);
        if (flags == -1) {
            return;
        }
        int downloadVer = DownloadInfoStore.getVersionCode(context, pkgName);
        if (downloadVer <= 0 || currentVersion < downloadVer) {
            return;
        }
        String model = CloudApi.getDeviceModel();
        String installer = context.getPackageManager().getInstallerPackageName(pkgName);
        long updateTime = PackageUtils.getPackageLastUpdateTime(context, pkgName);
        long timeDiff = System.currentTimeMillis() - updateTime;
        if (timeDiff > TimeUnit.HOURS.toMillis(1)) {
            DownloadInfoStore.clearInfo(context, pkgName);
            return;
        }
        Bundle extras = EventBundles.buildVersionEvent(
                "user_upgrade", model, installer, CloudApi.getUpdateTime(), currentVersion, pkgName);
        EventLogger.logEvent(67285109, extras, false);
        DownloadInfoStore.clearInfo(context, pkgName);
        CloudUpdater.markUpgradeHandled(context, pkgName);
    }

    static void clearExpiredFiles(Context context) {
        // A missing timestamp defaults to 0, so the first call always passes the one-day test.
        long lastClearTime = PrefUtils.getLong(context, "pref_file_expired_time", 0L);
        long timeDiff = System.currentTimeMillis() - lastClearTime;
        if (timeDiff > TimeUnit.DAYS.toMillis(1)) {
            DownloadManager downloader = getInstance().getImageLoader().getDownloader();
            if (downloader != null) {
                // The timestamp is saved only when a downloader exists, so without one every later
                // call tries again.
                downloader.clearUnUsedFiles(context);
                PrefUtils.putLong(context, "pref_file_expired_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * A null application or config returns silently, while a config without an image loader
     * throws. appContext and imageLoader are set before any receiver or StartupTask that reads
     * them is registered.
     */
    public void init(Application application, NoxConfig config) {
        if (application == null) {
            return;
        }
        if (config == null) {
            return;
        }
        if (config.getImageLoader() == null) {
            throw new IllegalArgumentException("image loader is not init");
        }

        appContext = application;
        imageLoader = config;

        SharedPref.install(appContext);
        ForegroundTracker.install(application);
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        if (AccountKeys.isCloudEnabled()) {
            PackageAddedReceiver.register(application);

            // StartupTask runs one second later on the background executor, not during init.
            Task.delay(TimeUnit.SECONDS.toMillis(1))
                    .continueWith(new StartupTask(UpdateManager.this, application), Task.BACKGROUND_EXECUTOR);

            IntentFilter intentFilter = new IntentFilter(CloudUpdater.ACTION);
            application.registerReceiver(this, intentFilter);
            InstallReceiver.register(appContext);
        }
        // Registered whether or not cloud is enabled.
        UpdateEventReceiver.register(application);
    }

    /**
     * Returns the config passed to init, or null before init.
     */
    public NoxConfig getImageLoader() {
        return imageLoader;
    }

    /**
     * 获取升级信息，判断是否需要跳转Deep link
     *
     * @return 是否成功跳转DeepLink
     */
    public boolean tryDeepLink(Context context, NoxInfo info) {
        if (!info.hasDeepLink()) {
            return false;
        }
        // When the config says to skip, the result is true although nothing is opened.
        if (imageLoader != null && imageLoader.shouldSkipUpdate(context, info)) {
            return true;
        }

        LinkOpener.MarketLinkLauncher launcher = new LinkOpener.MarketLinkLauncher();
        // The market launcher is tried first; the web view launcher runs only when it did not
        // trigger.
        boolean triggered = launcher.open(context, info, info.action);
        if (!triggered) {
            triggered = new LinkOpener.GWebViewLauncher().open(context, info, info.action);
        }
        return triggered;
    }

    public void checkUpdate(final Context context, final NoxInfo info) {
        // Only schedules the delayed cleanup for info that can no longer update.
        scheduleCheck(context, info);
    }

    /**
     * Returns false when no pair is stored or its NoxInfo is null or not updatable; otherwise it
     * starts the prompt's background check and returns true.
     */
    public boolean tryShowUpdateDialog(Context context, String packageName, @NonNull UpdateChecker prompt) {
        Pair<NoxInfo, DownloadInfo2> pair = NoxInfoStore.loadInfoPair(context, packageName);
        if (pair == null) {
            return false;
        }
        NoxInfo noxInfo = pair.first;
        boolean canUpdate = noxInfo != null && noxInfo.canUpdate();
        if (canUpdate) {
            prompt.checkInBackground(noxInfo);
        }
        return canUpdate;
    }

    public void checkManually(final Context context, String packageName, @NonNull UpdateChecker prompt,
                              ContextBoundAction<List<DownloadInfo2>> updateFound,
                              @NonNull ContextBoundAction<Context> noUpdate) {
        // Shown first, so both the cached and the network paths show it.
        ToastHelper.showManualCheckToast(context);
        // Stores noUpdate in the global holder, replacing any earlier callback.
        CallbackHolder.contextCallback = noUpdate;
        Pair<NoxInfo, DownloadInfo2> pair = NoxInfoStore.loadInfoPair(context, packageName);
        if (pair != null) {
            NoxInfo noxInfo = pair.first;
            // Stored flags other than -1 also start a cloud manual check, whatever the cached
            // result below.
            if (noxInfo.flags != -1) {
                ManualCheckHelper.checkManually(context.getApplicationContext(), "manual");
            }
            // Cached path: the stored fields are copied into a one-item list for updateFound, the
            // prompt starts, and the network checker is not asked.
            if (noxInfo.canUpdate()) {
                List<DownloadInfo2> items = new ArrayList<>();
                items.add(new DownloadInfo2(noxInfo.package_name, noxInfo.version_name, noxInfo.version_code, noxInfo.title,
                        noxInfo.flags, noxInfo.download_md5, noxInfo.merged_md5, noxInfo.download_url, noxInfo.action,
                        noxInfo.image_url, noxInfo.notification_image_url, noxInfo.style, noxInfo.text,
                        noxInfo.notification_title, noxInfo.notification_text, noxInfo.label, noxInfo.icon,
                        noxInfo.button, noxInfo.download_size, noxInfo.msgTimestamp));
                if (updateFound != null) {
                    updateFound.execute(items);
                }
                prompt.checkInBackground(noxInfo);
                return;
            }
        }
        // Built on the application context; UpdateCheckListener still falls back to the current
        // activity when that context is no longer alive.
        ManualCheckResultCallback callback = new ManualCheckResultCallback(this,
                context.getApplicationContext(), updateFound, packageName, prompt, noUpdate);
        updateChecker.checkUpdate(context, "manual", new UpdateCheckListener(this, callback));
    }

    /**
     * Returns the stored NoxInfo only when its DownloadInfo2 has a queued entry in UpdateQueue;
     * otherwise, or with no stored pair, returns null.
     */
    public NoxInfo getCachedUpdate(Context context, String packageName) {
        Pair<NoxInfo, DownloadInfo2> pair = NoxInfoStore.loadInfoPair(context, packageName);
        if (pair == null) {
            return null;
        }
        DownloadInfo2 info = pair.second;
        UpdateQueue.Entry entry = UpdateQueue.entryFor(info);
        UpdateQueue queueReceiver = UpdateQueue.get(context);
        if (queueReceiver.isQueued(entry)) {
            return pair.first;
        } else {
            return null;
        }
    }

    public static class NoUpdateCallback extends ContextBoundAction<Context> {
        public NoUpdateCallback(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onExecute(Context context, Context ctx) {
            Toast.makeText(context.getApplicationContext(),
                    context.getString(R.string.app_update_manual_check_no_update_toast), Toast.LENGTH_SHORT).show();
        }
    }

}
