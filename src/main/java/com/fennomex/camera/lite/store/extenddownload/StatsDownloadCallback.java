/*
 * Wraps a caller's DownloadCallback for the typed download path, forwarding every event and adding
 * bookkeeping. On completion it saves the item with its path to the store database and reports
 * success. On failure it rolls back a charged price and reports the failure status. Each event
 * reaches the delegate before the extra work.
 */
package com.fennomex.camera.lite.store.extenddownload;

import android.content.Context;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditManager2.ConsumeScene;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import kotlin.jvm.internal.Intrinsics;

public final class StatsDownloadCallback implements DownloadCallback {
    /**
     * Set in onStart. If onStart never fires it stays 0, and the reported duration becomes the
     * full current epoch time in milliseconds.
     */
    private long startTime;

    final DownloadCallback delegate;
    final Context context;
    final StickerInfo materialBean;
    final String fromSource;

    @Override
    public void onCompleted(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        StoreDbSync.instance.saveItemWithPath(this.context, filePath, this.materialBean);
        delegate.onCompleted(filePath);
        // Uses the same mapping as ConsumeSceneResolver; for example, a CUTOUT_FOREGROUND sticker
        // is reported as 8020.
        int type = materialBean.getType();
        if (materialBean.getStickerType() == StickerType.TEXT) {
            type = 9007;
        } else if (materialBean.getStickerType() == StickerType.CUTOUT_FOREGROUND) {
            type = 8020;
        }
        StoreStatistics.reportAssetItem(this.context, type, materialBean.getStickerId(), System.currentTimeMillis() - startTime, "200", fromSource);
    }

    @Override
    public void onProgress(int progress) {
        delegate.onProgress(progress);
    }

    @Override
    public void onStart() {
        delegate.onStart();
        // The timestamp is taken after the delegate returns, so the delegate's own start work is
        // left out of the measured duration.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        Intrinsics.checkParameterIsNotNull(downloadInfo, "downloadInfo");
        delegate.onFailed(downloadInfo);
        int type = materialBean.getType();
        if (materialBean.getStickerType() == StickerType.TEXT) {
            type = 9007;
        } else if (materialBean.getStickerType() == StickerType.CUTOUT_FOREGROUND) {
            type = 8020;
        }
        // Rollback uses the same condition as the charge in ExtendDownloader, so free items are
        // not rolled back. The scene comes from the mapped type, matching the one download charged
        // with.
        if (CreditManager2.companion.hasPendingInitCoins() && this.materialBean.getPrice() > 0) {
            ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(type);
            CreditManager2.companion.rollbackConsume(consumeScene, this.fromSource, this.materialBean.getPrice());
        }
        // The failure status is reported as text; for example, mStatus -5 becomes "-5".
        StoreStatistics.reportAssetItem(context, type, materialBean.getStickerId(), System.currentTimeMillis() - startTime,
                String.valueOf(downloadInfo.mStatus), fromSource);
    }

    StatsDownloadCallback(DownloadCallback delegate, Context context, StickerInfo materialBean, String fromSource) {
        this.delegate = delegate;
        this.context = context;
        this.materialBean = materialBean;
        this.fromSource = fromSource;
    }
}
