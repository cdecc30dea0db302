/*
 * Links a credit check back to the download. When credits are checked it starts the plain download
 * path (downloadDirect, through ExtendDownloader.directDownload). When the credit manager reports
 * a status instead, it fails the caller's callback with status -5 and starts no download.
 */
package com.fennomex.camera.lite.store.extenddownload;

import android.content.Context;
import android.util.Log;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.credit.CreditCallback;
import com.fennomex.camera.lite.credit.CreditStatus;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CreditDownloadCallback implements CreditCallback {
    /**
     * All four fields are captured at construction and passed unchanged to the download, so the
     * download reports to the same caller callback and source tag.
     */
    final DownloadCallback delegate;
    final Context context;
    final StickerInfo materialBean;
    final String fromSource;

    @Override
    public void onCreditStatus(CreditStatus error) {
        // Any reported status, whatever its value, ends the request: a fresh DownloadInfo with
        // mStatus -5 goes to the delegate.
        Intrinsics.checkParameterIsNotNull(error, "error");
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.mStatus = -5;
        delegate.onFailed(downloadInfo);
        if (ExtendDownloader.DEBUG) {
            Log.d("StoreExtendDownload", "金币余额不足");
        }
    }

    @Override
    public void onCreditChecked(boolean z) {
        // The boolean argument is not read; every checked result starts the download.
        ExtendDownloader.directDownload(ExtendDownloader.INSTANCE, this.context, this.materialBean, this.delegate, this.fromSource);
    }

    CreditDownloadCallback(DownloadCallback delegate, Context context, StickerInfo materialBean, String fromSource) {
        this.delegate = delegate;
        this.context = context;
        this.materialBean = materialBean;
        this.fromSource = fromSource;
    }
}
