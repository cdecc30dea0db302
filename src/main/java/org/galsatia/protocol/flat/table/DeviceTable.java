package org.galsatia.protocol.flat.table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Device part of a request. Slots: 0 sizes (height, width, density), 1 manufacturer, 2 model,
 * 3 sim state, 4 phone type, 5 encryption enabled, 6 network type, 7 extra.
 */
public final class DeviceTable extends Table {

    public static DeviceTable getRootAsDeviceTable(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        DeviceTable t = new DeviceTable();
        t.bb_pos = bb.getInt(bb.position()) + bb.position();
        t.bb = bb;
        return t;
    }

    public static int create(FlatBufferBuilder fbb, int sizes, int manufacturer, int model, int simState, int phoneType,
                             boolean encrypt, byte networkType, int extra) {
        fbb.startObject(8);
        fbb.addInt(7, extra, 0);
        fbb.addInt(4, phoneType, 0);
        fbb.addInt(3, simState, 0);
        fbb.addOffset(2, model, 0);
        fbb.addOffset(1, manufacturer, 0);
        fbb.addOffset(0, sizes, 0);
        fbb.addByte(6, networkType, 0);
        fbb.addBoolean(5, encrypt, false);
        return fbb.endObject();
    }

    public static int createSizesVector(FlatBufferBuilder fbb, short[] data) {
        fbb.startVector(2, data.length, 2);
        for (int i = data.length - 1; i >= 0; i--) {
            fbb.addShort(data[i]);
        }
        return fbb.endVector();
    }

    public short sizes(int j) {
        int o = __offset(4);
        return o != 0 ? bb.getShort(__vector(o) + j * 2) : 0;
    }

    public String manufacturer() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public String model() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public boolean encrypt() {
        int o = __offset(14);
        return o != 0 && bb.get(o + bb_pos) != 0;
    }
}
