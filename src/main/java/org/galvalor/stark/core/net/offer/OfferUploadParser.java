/*
 * Decodes an offer-upload response. The body bytes pass through OfferUploadUtils.applyXorMask and
 * are read as a FlatBuffers OfferUploadResponse. The log id, error code and error message are
 * copied into an OfferUploadEntry.
 */
package org.galvalor.stark.core.net.offer;

import java.nio.ByteBuffer;

import okhttp3.Response;

import org.galvalor.stark.core.upload.OfferUploadUtils;
import org.galvalor.stark.core.offer.model.OfferUploadEntry;
import org.galvalor.stark.core.offer.model.OfferUploadResponse;
import org.galsatia.CloudResult;
import org.galsatia.parser.BaseResponseParser;

public class OfferUploadParser extends BaseResponseParser<OfferUploadEntry> {
    @Override
    public CloudResult<OfferUploadEntry> parse(Response response) {
        OfferUploadEntry entry = new OfferUploadEntry();
        try {
            byte[] bts = response.body().bytes();
            OfferUploadUtils.applyXorMask(bts);

            ByteBuffer bb = ByteBuffer.wrap(bts);
            OfferUploadResponse model = OfferUploadResponse.getRootAsOfferUploadResponse(bb);
            entry.logId = model.getLogId();
            entry.errorCode = model.getErrorCode();
            entry.errorMsg = model.getErrorMsg();
            // isSuccess means the body was decoded, not that errorCode reports success; any
            // exception skips this line and leaves isSuccess at its default.
            entry.isSuccess = true;
            return new CloudResult<>(entry);
        } catch (Exception ignore) {
            return new CloudResult<>(entry);
        }
    }
}
