/*
 * Background callable that turns one ad into an offer record and stores it once. A true result is
 * what leads the scheduler to start an upload round.
 */
package org.galvalor.stark.core.upload;

import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.offer.db.OfferDao;
import org.galvalor.stark.core.offer.model.OfferInfoEntry;

import java.util.concurrent.Callable;

/**
 * 保存广告记录的异步任务
 */
final class OfferUploadTask implements Callable<Object> {
    private final BaseStaticNativeAd ad;

    OfferUploadTask(BaseStaticNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public Object call() {
        return buildAndUpload();
    }

    /**
     * 构建广告信息对象, 未记录过则保存到数据库
     */
    public Boolean buildAndUpload() {
        try {
            OfferInfoEntry offer = UploadScheduler.buildOfferInfo(ad);
            OfferDao offerDao = OfferDao.factory.obtain(StarkContextHolder.context);
            // An offer that is already stored returns false, so a repeated ad neither adds a row
            // nor starts another upload.
            if (offerDao.isInsertedOffer(offer)) {
                return false;
            }
            offerDao.addOfferRecord(offer);
            return true;
        } catch (Exception e) {
            // Any failure, including building the entry, yields false.
            return false;
        }
    }
}
