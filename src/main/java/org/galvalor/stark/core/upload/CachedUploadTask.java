/*
 * Background callable that runs one upload round of stored offer records and turns any Exception
 * into false, so its continuation receives a Boolean.
 */
package org.galvalor.stark.core.upload;

import java.util.concurrent.Callable;

/**
 * 上报缓存广告数据的异步任务
 */
final class CachedUploadTask implements Callable<Object> {
    @Override
    public Object call() {
        return uploadPending();
    }

    public Boolean uploadPending() {
        try {
            return OfferUploader.uploadPendingOffers();
        } catch (Exception e) {
            return false;
        }
    }
}
