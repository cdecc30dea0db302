/*
 * Entry point for store material downloads, held as one shared instance. download and
 * downloadWithButton first require storage permission. When pending init coins exist and the price
 * is positive, they ask the credit manager to consume credits, passing a callback that resumes the
 * matching private step; otherwise they download at once. Each step opens a new
 * StoreDownloadDialog wired with close and apply listeners, reports the dialog and starts a
 * ResourceDownloader. The two paths differ in their listener classes and in whether a
 * LargeProgressButton is updated.
 */
package com.fennomex.camera.lite.store.download2;

import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.adapter.SolidStoreItemAdapter;
import com.fennomex.camera.lite.store.download.ResourceDownloader;
import com.fennomex.camera.lite.store.exception.StoragePermissionException;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.PermissionManager;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.view.LargeProgressButton;
import com.fennomex.camera.lite.store.view.StoreDownloadDialog;

public final class StoreDownloader {

    /**
     * A static bridge that lets the credit callbacks reach the private doDownload on the given
     * instance.
     */
    public static final void startDownload(StoreDownloader downloader, Context context, StoreMaterial storeBean,
                                           String source, String pageName) {
        downloader.doDownload(context, storeBean, source, pageName);
    }

    /**
     * The same bridge for the button path, reaching the private doDownloadWithButton.
     */
    public static final void startDownloadWithButton(StoreDownloader downloader, Context context, StoreMaterial storeBean,
                                                     String source, LargeProgressButton progressButton, String pageName) {
        downloader.doDownloadWithButton(context, storeBean, source, progressButton, pageName);
    }

    public final void download(Context context, StoreMaterial storeBean, String pageName, String source,
                               SolidStoreItemAdapter solidStoreTopicItemAdapter) throws StoragePermissionException {

        //if external_storage_not_granted
        boolean externalStorageNotGranted = PermissionManager.Companion.getInstance().checkPermissionFromSource(context, "download_page");
        // A true result from the check means storage is not granted. The caller then gets
        // StoragePermissionException, and nothing is shown or charged.
        if (externalStorageNotGranted) {
            throw new StoragePermissionException();
        }

        //credit
        boolean hasPendingInitCoins = CreditManager2.companion.hasPendingInitCoins();
        //credits required
        boolean shouldCheckCredit = hasPendingInitCoins && storeBean.getPrice() > 0;
        // Example: pending coins with price 0 gives false, so the material downloads with no
        // credit step. Price 5 with no pending coins also skips that step.
        if (shouldCheckCredit) {
            CreditManager2.ConsumeScene scene = CreditManager2.companion.mapCodeToScene(storeBean.getMaterialTypeId());
            // consumeWithPrice takes an Activity. With any other context the download starts
            // without consuming credits. In debug builds the exception is thrown after the dialog
            // and the download have already begun.
            if (context instanceof Activity) {
                CreditManager2.companion.consumeWithPrice((Activity) context, scene, new CreditCheckCallback(context, storeBean, source, pageName), "store_list_page", "download", storeBean.getPrice());
            } else {
                doDownload(context, storeBean, source, pageName);
                if (ExtendDownloader.DEBUG) {
                    throw new IllegalStateException("context must be activity");
                }
            }
        } else {
            doDownload(context, storeBean, source, pageName);
        }
    }

    private StoreDownloader() {
    }

    /**
     * The sole instance; because the constructor is private, the credit callbacks reach the
     * downloader through this field.
     */
    public static final StoreDownloader instance = new StoreDownloader();

    /**
     * Builds a new dialog on each call and shows it before the resource download is requested,
     * because the dialog drops progress updates while it is not showing.
     */
    private final void doDownload(Context context, StoreMaterial storeBean, String source, String pageName) {
        StoreDownloadDialog dialog = new StoreDownloadDialog(context, null);
        dialog.setDialogControlListener(new AdDialogCloseListener(context));
        dialog.setApplyInfo(storeBean.getMaterialTypeId(), storeBean.getMaterialId());
        dialog.setApplyResListener(new StoreApplyListener(context, storeBean));
        dialog.loadBanner(storeBean.getBanner());
        dialog.show();
        StoreStatistics.reportDownloadDialog(context, Integer.valueOf(storeBean.getMaterialTypeId()), source, storeBean.getMaterialId(), pageName);
        ResourceDownloader downloader = new ResourceDownloader(context);
        // Origin, material id and type id identify the resource. ViewDownloadListener receives the
        // download's callbacks along with the dialog created just above.
        downloader.downloadResource(storeBean.getOrigin(), storeBean.getMaterialId(), storeBean.getMaterialTypeId(), new ViewDownloadListener(dialog,
                storeBean, context, pageName));
    }

    public final void downloadWithButton(Context context, StoreMaterial storeBean, String pageName, String source,
                                         LargeProgressButton progressButton) throws StoragePermissionException {

        //if external_storage_not_granted
        boolean externalStorageNotGranted = PermissionManager.Companion.getInstance().checkPermissionFromSource(context, "download_page");
        if (externalStorageNotGranted) {
            throw new StoragePermissionException();
        }

        //credit
        boolean hasPendingInitCoins = CreditManager2.companion.hasPendingInitCoins();
        //credits required
        boolean shouldCheckCredit = hasPendingInitCoins && storeBean.getPrice() > 0;
        // The same gate as download, except that the credit callback also carries the progress
        // button so the resumed step can update it.
        if (shouldCheckCredit) {
            CreditManager2.ConsumeScene scene = CreditManager2.companion.mapCodeToScene(storeBean.getMaterialTypeId());
            if (context instanceof Activity) {
                CreditManager2.companion.consumeWithPrice((Activity) context, scene, new CreditCheckButtonCallback(context, storeBean, source, progressButton, pageName), "store_list_page", "download", storeBean.getPrice());
            } else {
                doDownloadWithButton(context, storeBean, source, progressButton, pageName);
                if (ExtendDownloader.DEBUG) {
                    throw new IllegalStateException("context must be activity");
                }
            }
        } else {
            doDownloadWithButton(context, storeBean, source, progressButton, pageName);
        }
    }

    /**
     * Differs from doDownload in its close and apply listeners and in using StoreDownloadListener2
     * as the download callback. It also puts a non-null progress button into status 7 right after
     * the dialog shows.
     */
    private final void doDownloadWithButton(Context context, StoreMaterial storeBean, String source,
                                            LargeProgressButton progressButton, String pageName) {
        StoreDownloadDialog dialog = new StoreDownloadDialog(context, null);
        dialog.setDialogControlListener(new ViewAdDialogCloseListener(context));
        dialog.setApplyInfo(storeBean.getMaterialTypeId(), storeBean.getMaterialId());
        dialog.setApplyResListener(new ViewApplyListener(context, storeBean));
        dialog.loadBanner(storeBean.getBanner());
        dialog.show();
        if (progressButton != null) {
            progressButton.setStatus(7);
        }
        StoreStatistics.reportDownloadDialog(context, Integer.valueOf(storeBean.getMaterialTypeId()), source, storeBean.getMaterialId(), pageName);
        ResourceDownloader downloader = new ResourceDownloader(context);
        downloader.downloadResource(storeBean.getOrigin(), storeBean.getMaterialId(), storeBean.getMaterialTypeId(), new StoreDownloadListener2(dialog,
                storeBean, context, progressButton, pageName));
    }
}
