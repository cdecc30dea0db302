/*
 * Background check that starts an upload round when enough offers are stored or when the upload
 * interval has passed since the last recorded upload.
 */
package org.galvalor.stark.core.upload;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.offer.db.OfferDao;
import org.galvalor.stark.util.CommonSpUtils;

import java.util.concurrent.Callable;

/**
 * 阈值检测的异步任务
 */
final class UploadThresholdTask implements Callable<Object> {
    @Override
    public Object call() {
        return checkUploadNeeded();
    }

    /**
     * 检测是否需要上报广告数据
     */
    public Boolean checkUploadNeeded() {
        try {
            final int offerThreshold = GlobalConfigHelper.getOfferUploadCount();
            OfferDao offerDao = OfferDao.factory.obtain(StarkContextHolder.context);
            int offerTotal = offerDao.getOfferSize();
            long lastUploadT = CommonSpUtils.getCommonLong("sp_last_upload_t", 0L);
            final int minuteINeed = GlobalConfigHelper.getOfferUploadInterval();
            long cur = System.currentTimeMillis();
            // The interval is in minutes and multiplied as a long, e.g. 30 minutes is 1,800,000
            // ms. With no stored timestamp, the default 0 makes the interval count as passed.
            boolean uploadTimePast = (cur - lastUploadT) >= minuteINeed * 60000L;
            // Example: threshold 10, 8 stored, last upload 20 minutes ago and interval 30 meet
            // neither condition, so the result is false.
            if (offerTotal >= offerThreshold || uploadTimePast) {
                // 需要上报缓存的广告数据
                return OfferUploader.uploadPendingOffers();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
