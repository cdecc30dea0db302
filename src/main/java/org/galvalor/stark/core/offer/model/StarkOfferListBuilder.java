package org.galvalor.stark.core.offer.model;

import d.h.b.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Static helpers for writing offer id lists into a FlatBufferBuilder.
 */
public final class StarkOfferListBuilder extends Table {

    public static int createIdVector(FlatBufferBuilder builder, int id) {
        builder.h(1);
        addId(builder, id);
        return endList(builder);
    }

    public static void addId(FlatBufferBuilder builder, int id) {
        builder.b(0, id, 0);
    }

    public static int createIdsVector(FlatBufferBuilder builder, int[] data) {
        builder.c(4, data.length, 4);

        // A FlatBufferBuilder fills its buffer from the end, so elements are pushed last to first
        // and data[0] reads back first.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.b(data[i]);
        }

        return builder.c();
    }

    public static int endList(FlatBufferBuilder builder) {
        int end = builder.b();
        return end;
    }
}
