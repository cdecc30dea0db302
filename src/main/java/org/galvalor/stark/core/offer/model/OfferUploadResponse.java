/*
 * Reads an offer-upload reply from a FlatBuffers buffer in place, exposing a log id (field 0), an
 * error code (field 1) and a message (field 2).
 */
package org.galvalor.stark.core.offer.model;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OfferUploadResponse extends Table {

    public static OfferUploadResponse getRootAsOfferUploadResponse(ByteBuffer _bb) {
        return getRootAsOfferUploadResponse(_bb, new OfferUploadResponse());
    }

    public static OfferUploadResponse getRootAsOfferUploadResponse(ByteBuffer _bb, OfferUploadResponse obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian is set first because FlatBuffers data is little-endian; the root offset is
        // then read at the buffer position.
        return (obj.assignBuffer(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public int getErrorCode() {
        int o = __offset(6);
        // An absent field reads as 0, the same as an explicit 0.
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public String getErrorMsg() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public OfferUploadResponse assignBuffer(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public String getLogId() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
