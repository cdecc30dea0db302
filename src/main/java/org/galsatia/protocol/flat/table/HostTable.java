package org.galsatia.protocol.flat.table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * Host part of a request. Slots: 0 brand, 1 manufacturer, 2 host, 3 fingerprint, 4 sdk level,
 * 5 locale, 6 time zone, 7 carrier, 8 boot time, 9 uptime, 10 battery level, 11 addresses,
 * 12 country, 13 language, 14 region.
 */
public final class HostTable extends Table {

    static HostTable at(int pos, ByteBuffer bb) {
        HostTable t = new HostTable();
        t.bb_pos = pos;
        t.bb = bb;
        return t;
    }

    public static int create(FlatBufferBuilder fbb, int brand, int manufacturer, int host, int fingerprint, int sdkLevel,
                             int locale, int timezone, int carrier, long bootTime, long uptime, short batteryLevel,
                             int addresses, int country, int language, int region) {
        fbb.startObject(15);
        fbb.addLong(9, uptime, 0L);
        fbb.addLong(8, bootTime, 0L);
        fbb.addOffset(14, region, 0);
        fbb.addOffset(13, language, 0);
        fbb.addOffset(12, country, 0);
        fbb.addOffset(11, addresses, 0);
        fbb.addOffset(7, carrier, 0);
        fbb.addOffset(6, timezone, 0);
        fbb.addOffset(5, locale, 0);
        fbb.addInt(4, sdkLevel, 0);
        fbb.addOffset(3, fingerprint, 0);
        fbb.addOffset(2, host, 0);
        fbb.addOffset(1, manufacturer, 0);
        fbb.addOffset(0, brand, 0);
        fbb.addShort(10, batteryLevel, 0);
        return fbb.endObject();
    }

    public static int createAddressesVector(FlatBufferBuilder fbb, int[] data) {
        fbb.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            fbb.addOffset(data[i]);
        }
        return fbb.endVector();
    }

    /** The string of a string slot, or null. */
    public String string(int slot) {
        int o = __offset(4 + slot * 2);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int sdkLevel() {
        int o = __offset(12);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public long bootTime() {
        int o = __offset(20);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public long uptime() {
        int o = __offset(22);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }

    public short batteryLevel() {
        int o = __offset(24);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public String addresses(int j) {
        int o = __offset(26);
        return o != 0 ? __string(__vector(o) + j * 4) : null;
    }

    public int addressesLength() {
        int o = __offset(26);
        return o != 0 ? __vector_len(o) : 0;
    }
}
