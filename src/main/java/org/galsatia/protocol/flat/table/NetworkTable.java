package org.galsatia.protocol.flat.table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Network part of a request: name, metered, roaming, signal level and type.
 */
public final class NetworkTable extends Table {

    static NetworkTable at(int pos, ByteBuffer bb) {
        NetworkTable t = new NetworkTable();
        t.bb_pos = pos;
        t.bb = bb;
        return t;
    }

    public static int create(FlatBufferBuilder fbb, int name, boolean metered, boolean roaming, int level, int type) {
        fbb.startObject(5);
        fbb.addInt(4, type, 0);
        fbb.addInt(3, level, 0);
        fbb.addOffset(0, name, 0);
        fbb.addBoolean(2, roaming, false);
        fbb.addBoolean(1, metered, false);
        return fbb.endObject();
    }

    public String name() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public boolean metered() {
        int o = __offset(6);
        return o != 0 && bb.get(o + bb_pos) != 0;
    }

    public boolean roaming() {
        int o = __offset(8);
        return o != 0 && bb.get(o + bb_pos) != 0;
    }

    public int level() {
        int o = __offset(10);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public int type() {
        int o = __offset(12);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
