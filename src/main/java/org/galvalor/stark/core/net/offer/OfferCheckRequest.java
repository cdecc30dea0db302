/*
 * Builds the POST body for the offer-check call. The URL list is encoded as a FlatBuffers vector
 * of strings under a StarkOfferListBuilder root table and handed to
 * OfferUploadUtils.writeRequestBody. The request goes to the upload base URL plus "check".
 */
package org.galvalor.stark.core.net.offer;

import com.google.flatbuffers.FlatBufferBuilder;

import okio.BufferedSink;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;

import org.galvalor.stark.core.upload.OfferUploadUtils;
import org.galvalor.stark.core.offer.model.StarkOfferListBuilder;
import org.galsatia.request.PostRequest;

public class OfferCheckRequest extends PostRequest {

    private ArrayList<String> urls;

    public OfferCheckRequest(ArrayList<String> urls) {
        this.urls = urls;
    }

    @Override
    public void writeBody(BufferedSink bufferedSink) throws IOException {
        // With a null or empty list nothing is written to the sink.
        if (urls == null || urls.isEmpty()) {
            return;
        }

        // FlatBuffers needs every string built before the vector that refers to them, so the
        // string offsets are collected first.
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] refs = new int[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            refs[i] = builder.createString(urls.get(i));
        }

        int vector = StarkOfferListBuilder.createIdsVector(builder, refs);
        int root = StarkOfferListBuilder.createIdVector(builder, vector);
        // finish records the root offset; a buffer that was never finished has no readable root.
        builder.finish(root);

        OfferUploadUtils.writeRequestBody(builder, bufferedSink);
    }

    @Override
    public MediaType getMediaType() {
        return OfferUploadUtils.OCTET_STREAM_TYPE;
    }

    @Override
    public String getUrl() {
        return OfferUploadUtils.getUploadUrl() + "check";
    }

    @Override
    public String getEndpoint() {
        return "ad_offer_check_element";
    }
}
