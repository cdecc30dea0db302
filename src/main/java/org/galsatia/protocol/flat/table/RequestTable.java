package org.galsatia.protocol.flat.table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root of a secure request: system, host, network and encryption tables (0 = absent).
 */
public final class RequestTable extends Table {

    public static RequestTable getRootAsRequestTable(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        RequestTable t = new RequestTable();
        t.bb_pos = bb.getInt(bb.position()) + bb.position();
        t.bb = bb;
        return t;
    }

    public static int create(FlatBufferBuilder fbb, int system, int host, int network, int encryption) {
        fbb.startObject(4);
        fbb.addOffset(3, encryption, 0);
        fbb.addOffset(2, network, 0);
        fbb.addOffset(1, host, 0);
        fbb.addOffset(0, system, 0);
        return fbb.endObject();
    }

    public SystemTable system() {
        int o = __offset(4);
        return o != 0 ? SystemTable.at(__indirect(o + bb_pos), bb) : null;
    }

    public HostTable host() {
        int o = __offset(6);
        return o != 0 ? HostTable.at(__indirect(o + bb_pos), bb) : null;
    }

    public NetworkTable network() {
        int o = __offset(8);
        return o != 0 ? NetworkTable.at(__indirect(o + bb_pos), bb) : null;
    }

    public EncryptionTable encryption() {
        int o = __offset(10);
        return o != 0 ? EncryptionTable.at(__indirect(o + bb_pos), bb) : null;
    }
}
