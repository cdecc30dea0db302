package org.galsatia.protocol.flat.table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Encryption part of a request: type, signature (the RSA-encrypted AES key), data (the cipher
 * parameters), key id and value (the encrypted payload).
 */
public final class EncryptionTable extends Table {

    static EncryptionTable at(int pos, ByteBuffer bb) {
        EncryptionTable t = new EncryptionTable();
        t.bb_pos = pos;
        t.bb = bb;
        return t;
    }

    public static int create(FlatBufferBuilder fbb, short type, int signature, int data, short keyId, int value) {
        fbb.startObject(5);
        fbb.addOffset(4, value, 0);
        fbb.addOffset(2, data, 0);
        fbb.addOffset(1, signature, 0);
        fbb.addShort(3, keyId, 0);
        fbb.addShort(0, type, 0);
        return fbb.endObject();
    }

    public short type() {
        int o = __offset(4);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public String signature() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public String data() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public short keyId() {
        int o = __offset(10);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public String value() {
        int o = __offset(12);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
