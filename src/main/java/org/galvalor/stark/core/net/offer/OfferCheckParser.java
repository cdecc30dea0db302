/*
 * Turns the binary body of an offer-check response into an OfferCheckEntry. The bytes first go
 * through OfferUploadUtils.applyXorMask and are then read as a FlatBuffers OfferCheckResponse. The
 * log id, the error fields and the list of offer resource ids are copied into the entry.
 */
package org.galvalor.stark.core.net.offer;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import okhttp3.Response;

import org.galvalor.stark.core.upload.OfferUploadUtils;
import org.galvalor.stark.core.offer.model.OfferCheckEntry;
import org.galvalor.stark.core.offer.model.OfferCheckResponse;
import org.galsatia.CloudResult;
import org.galsatia.parser.BaseResponseParser;

public class OfferCheckParser extends BaseResponseParser<OfferCheckEntry> {
    @Override
    public CloudResult<OfferCheckEntry> parse(Response response) {
        // Created before the try so that a failure still returns an entry, with isSuccess at its
        // default and any field not yet copied left unset.
        OfferCheckEntry entry = new OfferCheckEntry();
        try {
            byte[] bts = response.body().bytes();
            OfferUploadUtils.applyXorMask(bts);

            ByteBuffer bb = ByteBuffer.wrap(bts);
            OfferCheckResponse model = OfferCheckResponse.getRootAsOfferCheckResponse(bb);
            entry.logId = model.getLogId();
            entry.errorCode = model.getErrorCode();
            entry.errorMsg = model.getErrorMsg();

            ArrayList<String> offerResourceIds = new ArrayList<>();
            for (int i = 0, len = model.offerIdsLength(); i < len; i++) {
                offerResourceIds.add(model.getOfferResourceIds(i));
            }
            entry.offerResourceIds = offerResourceIds;

            // Reached only if reading the body and every FlatBuffers accessor succeeded.
            entry.isSuccess = true;
            return new CloudResult<>(entry);
        } catch (Exception ignore) {
            return new CloudResult<>(entry);
        }
    }
}
