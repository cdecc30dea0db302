package org.teltabex.xrg.config;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The id asset the app ships: a flatbuffer with slot 0 the id and slot 1 the encoded key
 * (Base64). parse gives null for a buffer too short to hold a root.
 */
public final class AssetConfig extends Table {

    public static AssetConfig parse(ByteBuffer bb) {
        if (bb == null || bb.remaining() < 4) {
            return null;
        }
        bb.order(ByteOrder.LITTLE_ENDIAN);
        AssetConfig t = new AssetConfig();
        t.bb_pos = bb.getInt(bb.position()) + bb.position();
        t.bb = bb;
        return t;
    }

    public String getId() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public String getEncodedKey() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
