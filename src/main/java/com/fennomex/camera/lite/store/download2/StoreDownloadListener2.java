/*
 * Follows one material download started from the button path, driving the dialog and the optional
 * progress button and reporting the outcome. onStart records the time that completion and failure
 * both use to report elapsed milliseconds. On completion the file either goes to a background
 * extraction task, whose continuation finishes the UI work, or is saved to the store database
 * directly, after which the dialog and button are marked done and an event with the type id is
 * posted. Failure shows the error state and returns credits where they were taken.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.ValueHolder;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.topic.callback.PhotoDetailUseCase;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.view.LargeProgressButton;
import com.fennomex.camera.lite.store.view.StoreDownloadDialog;

import org.greenrobot.eventbus.EventBus;

public final class StoreDownloadListener2 implements DownloadCallback {
    final StoreDownloadDialog dialog;
    final StoreMaterial storeBean;
    final Context context;
    final LargeProgressButton progressButton;
    final String pageName;

    StoreDownloadListener2(StoreDownloadDialog dialog,
                           StoreMaterial storeBean, Context context,
                           LargeProgressButton progressButton,
                           String pageName) {
        this.dialog = dialog;
        this.storeBean = storeBean;
        this.context = context;
        this.progressButton = progressButton;
        this.pageName = pageName;
    }

    @Override
    public void onProgress(int progress) {
        // Progress goes only to the dialog, which ignores it while it is not showing.
        dialog.updateProgress(progress);
    }

    /**
     * Wall-clock milliseconds set by onStart; it stays 0 if onStart never ran.
     */
    private long startTime;

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onCompleted(String filePath) {
        // Category 1100000 resources are extracted on a background thread first.
        // LargeButtonDownloadContinuation runs on the UI thread once extraction ends, even if it
        // threw, in place of the else-branch steps below.
        if (storeBean.getMaterialTypeId() == 1100000) {
            Task.callInBackground(new LargeResourceExtractTask(filePath)).
                    continueWith(new LargeButtonDownloadContinuation(this, filePath),
                            Task.UI_THREAD_EXECUTOR);
        } else {
            StoreDbSync.instance.saveBeanWithPath(context, filePath, storeBean);
            // Forcing 100 switches the dialog's button to completed and reveals its close button,
            // even if the last progress callback reported less.
            dialog.updateProgress(100);
            if (progressButton != null) {
                progressButton.showCompleted();
            }
            EventBus.getDefault().post(new ValueHolder(storeBean.getMaterialTypeId()));
            StoreStatistics.reportAssetItem(context, Integer.valueOf(storeBean.getMaterialTypeId()), storeBean.getMaterialId(), System.currentTimeMillis() - startTime, "200", pageName);
        }

        // This check is independent of the branch above. A null extra text is sent as the
        // four-character string "null".
        if (storeBean.getMaterialTypeId() == 2000000) {
            String detailKey = storeBean.getExtraText();
            UseCaseHandler.Companion.getInstance().execute(new PhotoDetailUseCase(),
                    new PhotoDetailUseCase.RequestValues(detailKey == null ? "null" : detailKey), null,
                    new EmptyDownloadCallback());
        }
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        dialog.onDownloadError();
        // Credits are rolled back only when pending init coins exist and the price is positive,
        // the same condition under which StoreDownloader asks for them to be consumed.
        if (CreditManager2.companion.hasPendingInitCoins()) {
            if (storeBean.getPrice() > 0) {
                CreditManager2.ConsumeScene scene = CreditManager2.companion.mapCodeToScene(storeBean.getMaterialTypeId());
                CreditManager2.companion.rollbackConsume(scene, "store_list_page", storeBean.getPrice());
            }
        }
        if (progressButton != null) {
            progressButton.setStatus(6);
        }

        // Where success reports "200", failure reports the DownloadInfo status code.
        StoreStatistics.reportAssetItem(context, Integer.valueOf(storeBean.getMaterialTypeId()), storeBean.getMaterialId(),
                System.currentTimeMillis() - startTime, String.valueOf(downloadInfo.mStatus), pageName);
    }
}
