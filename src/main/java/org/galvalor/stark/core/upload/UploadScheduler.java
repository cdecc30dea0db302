/*
 * Entry points that chain background work with UI-thread continuations through bolts Tasks.
 * uploadOffer saves an ad as an offer record and starts an upload round when the record is new.
 * scheduleUpload runs the threshold check first. triggerUpload starts a round directly, and rounds
 * repeat while they succeed.
 */
package org.galvalor.stark.core.upload;

import bolts.Task;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.offer.model.OfferInfoEntry;

/**
 * 广告上报任务
 */
public class UploadScheduler {

    /**
     * 向外开放的广告上报入口, 接受广告对象引用并转换为广告信息对象
     * 保存到数据库作为缓存数据.
     *
     * @param ad 广告对象
     */
    public static void uploadOffer(BaseStaticNativeAd ad) {
        // Both guards drop the ad without saving it when there is no context or offers are
        // disabled.
        if (StarkContextHolder.context == null) {
            return;
        }
        if (!GlobalConfigHelper.isOfferEnabled()) {
            return;
        }
        Task offerTask = Task.call(new OfferUploadTask(ad), Task.BACKGROUND_EXECUTOR);
        // The continuation runs on the UI thread only after the save task finishes, and its
        // returned value is discarded by makeVoid.
        offerTask.continueWith(new UploadResultHandler(), Task.UI_THREAD_EXECUTOR).makeVoid();
    }

    /**
     * 开始分析并上传缓存的广告数据
     */
    static void triggerUpload() {
        Task uploadPendingTask = Task.call(new CachedUploadTask(), Task.BACKGROUND_EXECUTOR);
        uploadPendingTask.continueWith(new ReportResultHandler(), Task.UI_THREAD_EXECUTOR).makeVoid();
    }

    static OfferInfoEntry buildOfferInfo(BaseStaticNativeAd ad) {
        String offerResourceId = ad.getOfferResourceId();
        String title = ad.getTitle();
        String desc = ad.getText();
        String callToAction = ad.getCallToAction();
        String iconUrl = ad.getIconImageUrl();
        String mainImgUrl = ad.getMainImageUrl();
        String pkgName = ad.sourceTag;
        // Install offers are flagged "1" and all others "-1"; the package name is taken from
        // sourceTag.
        String isInstall = ad.isInstallOffer() ? "1" : "-1";
        return new OfferInfoEntry(offerResourceId, title, desc, callToAction, iconUrl, mainImgUrl, isInstall, pkgName);
    }

    /**
     * 实现上报阈值判断过程
     * 主要分两种情况触发上报过程
     * 1. 广告总数超出阈值
     * 2. 广告的更新时间达到间隔
     */
    public static void scheduleUpload() {
        // The threshold check and any upload it starts both run on the background executor; only
        // the follow-up decision runs on the UI thread.
        Task thresholdTask = Task.call(new UploadThresholdTask(), Task.BACKGROUND_EXECUTOR);
        thresholdTask.continueWith(new PendingUploadHandler(), Task.UI_THREAD_EXECUTOR).makeVoid();
    }
}
