/*
 * Writes into a FlatBufferBuilder a table whose only field, slot 0, points to a vector of string
 * offsets, typically offer ids.
 */
package org.galvalor.stark.core.offer.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class OfferIdBuilder extends Table {

    public static int createIdVector(FlatBufferBuilder builder, int id) {
        builder.startObject(1);
        addId(builder, id);
        return endList(builder);
    }

    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addOffset(0, id, 0);
    }

    /**
     * Elements are 4-byte offsets with 4-byte alignment; the builder writes backwards, so adding
     * data from last to first leaves data[0] first when read, e.g. [a, b, c] is added as c, b, a.
     */
    public static int createIdsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);

        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }

        return builder.endVector();
    }

    public static int endList(FlatBufferBuilder builder) {
        int end = builder.endObject();
        return end;
    }
}
