/*
 * Reads an offer-check reply straight from a FlatBuffers buffer without copying, exposing a log
 * id, an error code, a message and a vector of offer resource id strings. The vtable offsets 4, 6,
 * 8 and 10 are fields 0 to 3 of the table, and when __offset returns 0 for an absent field each
 * getter falls back to 0 or null.
 */
package org.galvalor.stark.core.offer.model;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OfferCheckResponse extends Table {

    public static OfferCheckResponse getRootAsOfferCheckResponse(ByteBuffer _bb) {
        return getRootAsOfferCheckResponse(_bb, new OfferCheckResponse());
    }

    public static OfferCheckResponse getRootAsOfferCheckResponse(ByteBuffer _bb, OfferCheckResponse obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The first four bytes at the position are the offset to the root table, so the table
        // starts at that value plus the position.
        return (obj.assignBuffer(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public int getErrorCode() {
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public String getErrorMsg() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int offerIdsLength() {
        int o = __offset(10);
        return o != 0 ? __vector_len(o) : 0;
    }

    public OfferCheckResponse assignBuffer(int _i, ByteBuffer _bb) {
        bb_pos = _i;
        bb = _bb;
        return this;
    }

    public String getLogId() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    /**
     * Each vector element is a 4-byte offset to a string, hence j * 4; j is not checked and should
     * be below offerIdsLength.
     */
    public String getOfferResourceIds(int j) {
        int o = __offset(10);
        return o != 0 ? __string(__vector(o) + j * 4) : null;
    }
}
