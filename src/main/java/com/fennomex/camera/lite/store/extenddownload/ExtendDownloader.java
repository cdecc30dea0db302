/*
 * Decides whether a sticker download must first go through the credit manager. Both public methods
 * stop when the permission check returns true. They download at once when there are no pending
 * init coins or the price is not positive. Otherwise they ask CreditManager2 to consume the price
 * from an Activity, with a credit callback that starts the download afterwards. download ends in
 * downloadTyped with StatsDownloadCallback; downloadOrConsume ends in downloadDirect with
 * StatsDownloadListener, which extracts and checks the archive before reporting completion.
 */
package com.fennomex.camera.lite.store.extenddownload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditManager2.ConsumeScene;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.download.ResourceDownloader;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.support.PermissionManager;

import kotlin.jvm.internal.Intrinsics;

public final class ExtendDownloader {
    public static final ExtendDownloader INSTANCE;
    /**
     * False, so the debug logs and the non-Activity exception below do not run.
     */
    public static final boolean DEBUG = false;

    public final void download(Context context, StickerInfo materialBean, String fromSource, DownloadCallback callback) {
        boolean hasPendingInitCoins;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(materialBean, "materialBean");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // A true result from checkPermission ends the call at once, and the callback receives no
        // event.
        if (PermissionManager.Companion.getInstance().checkPermission(context)) {
            return;
        }
        hasPendingInitCoins = CreditManager2.companion.hasPendingInitCoins();
        // Free items, and any item while hasPendingInitCoins is false, skip the charge. For
        // example, a price of 0 downloads right away even with pending coins.
        if (!hasPendingInitCoins || materialBean.getPrice() <= 0) {
            downloadTyped(context, materialBean, callback, fromSource);
            if (DEBUG) {
                Log.d("StoreExtendDownload", "不启动积分模块直接下载");
                return;
            }
            return;
        }
        // The scene code comes from ConsumeSceneResolver, so TEXT and CUTOUT_FOREGROUND stickers
        // map to 9007 and 8020 rather than their own type.
        int resolveSceneId = ConsumeSceneResolver.INSTANCE.resolveSceneId(materialBean);
        ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(resolveSceneId);
        // Consuming needs an Activity. The fallback callback then runs downloadTyped once credits
        // are checked, or fails the callback with -5.
        if (context instanceof Activity) {
            CreditManager2.companion.consumeWithPrice((Activity) context, consumeScene, new CreditFallbackDownloadCallback(callback, context, materialBean, fromSource),
                    fromSource, "download", materialBean.getPrice());
            return;
        }
        // Without an Activity the item is downloaded without a charge.
        downloadTyped(context, materialBean, callback, fromSource);
        if (DEBUG) {
            throw new IllegalStateException("context must be activity");
        }
    }

    /**
     * Uses the same gate as download, but the boolean decides whether a paid item is charged, and
     * the download goes through downloadDirect.
     */
    public final void downloadOrConsume(Context context, StickerInfo materialBean, String str, DownloadCallback callback, boolean z) {
        boolean hasPendingInitCoins;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(materialBean, "materialBean");
        Intrinsics.checkParameterIsNotNull(str, "fromSource");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (PermissionManager.Companion.getInstance().checkPermission(context)) {
            return;
        }
        hasPendingInitCoins = CreditManager2.companion.hasPendingInitCoins();
        if (!hasPendingInitCoins || materialBean.getPrice() <= 0) {
            downloadDirect(context, materialBean, callback, str);
            if (DEBUG) {
                Log.d("StoreExtendDownload", "不启动积分模块直接下载");
                return;
            }
            return;
        }
        // When z is false, a paid item downloads without consuming credits.
        if (!z) {
            if (DEBUG) {
                Log.d("StoreExtendDownload", "不消费金币素材直接下载");
            }
            downloadDirect(context, materialBean, callback, str);
            return;
        }
        // Unlike download, the scene is mapped from the raw type, so no TEXT or CUTOUT_FOREGROUND
        // substitution happens here.
        ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(materialBean.getType());
        if (context instanceof Activity) {
            CreditManager2.companion.consumeWithPrice((Activity) context, consumeScene, new CreditDownloadCallback(callback, context, materialBean, str),
                    str, "download", materialBean.getPrice());
            return;
        }
        downloadDirect(context, materialBean, callback, str);
        if (DEBUG) {
            throw new IllegalStateException("context must be activity");
        }
    }

    private final void downloadDirect(Context context, StickerInfo materialBean, DownloadCallback callback, String fromSource) {
        ResourceDownloader downloader = new ResourceDownloader(context);
        // Passes the fixed code 1100000 instead of the sticker's type; StatsDownloadListener
        // extracts and verifies the file on completion.
        downloader.downloadResource(materialBean.getDownloadUrl(), materialBean.getStickerId(), 1100000,
                new StatsDownloadListener(callback, context, materialBean, fromSource));
    }

    private final void downloadTyped(Context context, StickerInfo materialBean, DownloadCallback callback, String fromSource) {
        ResourceDownloader downloader = new ResourceDownloader(context);
        // Passes the sticker's own type and wraps the caller's callback in StatsDownloadCallback,
        // which saves to the database and reports statistics.
        downloader.downloadResource(materialBean.getDownloadUrl(), materialBean.getStickerId(), materialBean.getType(),
                new StatsDownloadCallback(callback, context, materialBean, fromSource));
    }

    /**
     * These static bridges let the credit callbacks start the private download paths on a given
     * instance.
     */
    public static final void directDownload(ExtendDownloader extendDownloader, Context context, StickerInfo materialBean, DownloadCallback callback,
            String fromSource) {
        extendDownloader.downloadDirect(context, materialBean, callback, fromSource);
    }

    public static final void typedDownload(ExtendDownloader extendDownloader, Context context, StickerInfo materialBean, DownloadCallback callback,
            String fromSource) {
        extendDownloader.downloadTyped(context, materialBean, callback, fromSource);
    }

    private ExtendDownloader() {}

    static {
        INSTANCE = new ExtendDownloader();
    }
}
