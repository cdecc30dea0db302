/*
 * Runs one upload round of stored offer records against the server, using two requests.
 * uploadPendingOffers reads a batch from OfferDao, asks the server through a check request which
 * ids it wants, and deletes the rest. It then hands the wanted records to uploadOffers, which
 * posts them and deletes them once the server reports success. Rounds are serialized on the class
 * lock, and failure paths return false instead of throwing. A true result means records were
 * uploaded and deleted, and callers use it to start another round.
 */
package org.galvalor.stark.core.upload;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.net.offer.OfferCheckParser;
import org.galvalor.stark.core.net.offer.OfferCheckRequest;
import org.galvalor.stark.core.net.offer.OfferUploadParser;
import org.galvalor.stark.core.net.offer.OfferUploadRequest;
import org.galvalor.stark.core.offer.db.OfferDao;
import org.galvalor.stark.core.offer.model.OfferCheckEntry;
import org.galvalor.stark.core.offer.model.OfferInfoEntry;
import org.galvalor.stark.core.offer.model.OfferQueryResult;
import org.galvalor.stark.core.offer.model.OfferUploadEntry;
import org.galvalor.stark.util.CommonSpUtils;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 真正的 upload 执行过程, 任务触发通过调度器来控制
 */
public class OfferUploader {

    /**
     * 取出缓存的广告记录, 先向服务端检查需要哪些记录,
     * 上报命中的记录, 并删除没有命中的记录
     */
    public static boolean uploadPendingOffers() {
        // 上报缓存数据
        if (StarkContextHolder.context == null) {
            return false;
        }
        try {
            synchronized (OfferUploader.class) {
                int requestSize = GlobalConfigHelper.getOfferUploadCount();
                OfferDao offerDao = OfferDao.factory.obtain(StarkContextHolder.context);
                // The batch size reuses the upload-count setting, the same value the threshold
                // task compares the stored total against.
                OfferQueryResult result = offerDao.getOfferRecord(requestSize);
                ArrayList<String> ids = result.offerIdList;
                // With nothing stored, no request is made at all.
                if (ids == null || ids.isEmpty()) {
                    return false;
                }
                OfferCheckRequest checkRequest = new OfferCheckRequest(ids);
                CloudResult cloudResult = new ZeusRequestLoader<>(StarkContextHolder.context, checkRequest,
                        new OfferCheckParser()).load();
                // A null cloud result falls out of the block to the final false, which keeps the
                // records for a later round.
                if (cloudResult != null) {
                    OfferCheckEntry checkEntry = (OfferCheckEntry) cloudResult.getData();
                    // An unsuccessful check keeps every record of the batch.
                    if (!checkEntry.isSuccessful()) {
                        return false;
                    }
                    List<String> pullIds = checkEntry.offerResourceIds;
                    if (pullIds == null || pullIds.size() == 0) {
                        // 服务端没有需要的记录, 删除本轮的全部记录
                        for (String id : ids) {
                            OfferDao.factory.obtain(StarkContextHolder.context).deleteTrackRecord(id);
                        }
                        return false;
                    }
                    HashMap<String, OfferInfoEntry> map = result.offerInfoMap;
                    ArrayList<OfferInfoEntry> uploadEntries = new ArrayList<>();
                    // Ids the server asks for that are not in this batch are skipped. Matched ids
                    // are removed from ids so that only unwanted ones remain; e.g. batch [a, b, c]
                    // with server list [b, x] uploads b and deletes a and c.
                    for (String matchId : pullIds) {
                        if (map.get(matchId) != null) {
                            uploadEntries.add(map.get(matchId));
                            ids.remove(matchId);
                        }
                    }
                    // 需要删除没有命中的广告数据
                    for (String id : ids) {
                        OfferDao.factory.obtain(StarkContextHolder.context).deleteTrackRecord(id);
                    }
                    // The result of the whole round is the upload result.
                    return uploadOffers(uploadEntries);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    private static boolean uploadOffers(ArrayList<OfferInfoEntry> offers) {
        if (StarkContextHolder.context == null || offers == null || offers.isEmpty()) {
            return false;
        }
        try {
            // The timestamp is written before the request, so the interval check restarts even
            // when this upload fails.
            CommonSpUtils.setCommonLong("sp_last_upload_t", System.currentTimeMillis());
            OfferUploadRequest uploadRequest = new OfferUploadRequest(offers);
            CloudResult cloudResult = new ZeusRequestLoader<>(StarkContextHolder.context, uploadRequest,
                    new OfferUploadParser()).load();
            if (cloudResult != null) {
                OfferUploadEntry entry = (OfferUploadEntry) cloudResult.getData();
                // Success needs a non-null entry, isSuccess set and error code 0. Otherwise the
                // records stay for a retry.
                if (entry == null || !entry.isSuccess || entry.errorCode != 0) {
                    return false;
                }
                // 上报完成, 删除已上报的广告数据
                for (OfferInfoEntry info : offers) {
                    OfferDao.factory.obtain(StarkContextHolder.context).deleteTrackRecord(info.offerResourceId);
                }
                return true;
            }
        } catch (Exception ignore) {
            return false;
        }
        return false;

    }
}
