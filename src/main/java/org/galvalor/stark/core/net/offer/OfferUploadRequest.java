/*
 * Serializes a list of OfferInfoEntry records into a FlatBuffers body and posts it to the upload
 * base URL plus "upload". Each record becomes an offer-info table of eight string fields. The
 * table offsets form a vector under an OfferIdBuilder root, and the finished builder is written to
 * the sink by OfferUploadUtils.writeRequestBody.
 */
package org.galvalor.stark.core.net.offer;

import com.google.flatbuffers.FlatBufferBuilder;

import okio.BufferedSink;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;

import org.galvalor.stark.core.upload.OfferUploadUtils;
import org.galvalor.stark.core.offer.model.OfferIdBuilder;
import org.galvalor.stark.core.offer.model.OfferInfoEntry;
import org.galvalor.stark.core.offer.model.OfferInfoTableBuilder;
import org.galsatia.request.PostRequest;

public class OfferUploadRequest extends PostRequest {

    private ArrayList<OfferInfoEntry> records;

    public OfferUploadRequest(ArrayList<OfferInfoEntry> records) {
        this.records = records;
    }

    @Override
    public void writeBody(BufferedSink bufferedSink) throws IOException {
        // A null or empty list writes nothing to the sink.
        if (records == null || records.isEmpty()) {
            return;
        }

        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] refs = new int[records.size()];
        for (int i = 0; i < records.size(); i++) {
            // add offer info record
            OfferInfoEntry entry = records.get(i);

            // All eight strings of a record are created before createOfferInfo because FlatBuffers
            // cannot start a table while another object is being built; the order of these calls
            // does not matter, only the argument position each offset is passed in.
            int offerId = builder.createString(entry.offerResourceId);
            int label = builder.createString(entry.label);
            int desc = builder.createString(entry.desc);
            int iconUrl = builder.createString(entry.iconUrl);
            int bannerUrl = builder.createString(entry.bannerUrl);
            int cta = builder.createString(entry.cta);
            int offerSource = builder.createString(entry.offerSource);
            int offerType = builder.createString(entry.offerType);

            refs[i] = OfferInfoTableBuilder.createOfferInfo(builder,
                    offerId, label, desc, iconUrl, bannerUrl, cta, offerType, offerSource);
        }

        // Two-step build: first a vector of the table offsets, then the root table that holds that
        // vector.
        int vector = OfferIdBuilder.createIdsVector(builder, refs);
        int root = OfferIdBuilder.createIdVector(builder, vector);
        builder.finish(root);

        OfferUploadUtils.writeRequestBody(builder, bufferedSink);
    }

    @Override
    public MediaType getMediaType() {
        return OfferUploadUtils.OCTET_STREAM_TYPE;
    }

    @Override
    public String getUrl() {
        return OfferUploadUtils.getUploadUrl() + "upload";
    }

    @Override
    public String getEndpoint() {
        return "ad_offer_upload_element";
    }
}
