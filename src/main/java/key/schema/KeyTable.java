package key.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The request key asset (z_p_f.p2): slot 0 the key id, slot 1 the key as Base64 text.
 */
public final class KeyTable extends Table {

    public static KeyTable fromBuffer(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        KeyTable t = new KeyTable();
        t.bb_pos = bb.getInt(bb.position()) + bb.position();
        t.bb = bb;
        return t;
    }

    public int keyId() {
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public String keyData() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
