package org.galsatia.protocol.flat.table;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * System part of a request. Slots: 0 kernel, 1 cpu model, 2 rooted, 3 abi, 4 arch,
 * 5 architecture, 6 board, 7 system version, 8 time, 9 orientation, 10 cpu count, 11 screen width,
 * 12 screen height, 13 bootloader, 14 emulator, 15 debuggable, 16 total memory, 17 free memory,
 * 18 battery, 19 disk size, 20 radio, 21 tags.
 */
public final class SystemTable extends Table {

    static SystemTable at(int pos, ByteBuffer bb) {
        SystemTable t = new SystemTable();
        t.bb_pos = pos;
        t.bb = bb;
        return t;
    }

    public static int create(FlatBufferBuilder fbb, int kernel, int cpuModel, boolean rooted, byte abi, byte arch,
                             byte architecture, int board, int systemVersion, long time, short orientation, int cpuCount,
                             int screenWidth, int screenHeight, int bootloader, boolean emulator, boolean debuggable,
                             long totalMemory, long freeMemory, int battery, long diskSize, int radio, int tags) {
        fbb.startObject(22);
        fbb.addLong(19, diskSize, 0L);
        fbb.addLong(17, freeMemory, 0L);
        fbb.addLong(16, totalMemory, 0L);
        fbb.addLong(8, time, 0L);
        fbb.addOffset(21, tags, 0);
        fbb.addOffset(20, radio, 0);
        fbb.addInt(18, battery, 0);
        fbb.addOffset(13, bootloader, 0);
        fbb.addInt(12, screenHeight, 0);
        fbb.addInt(11, screenWidth, 0);
        fbb.addInt(10, cpuCount, 0);
        fbb.addOffset(7, systemVersion, 0);
        fbb.addOffset(6, board, 0);
        fbb.addOffset(1, cpuModel, 0);
        fbb.addOffset(0, kernel, 0);
        fbb.addShort(9, orientation, 0);
        fbb.addBoolean(15, debuggable, false);
        fbb.addBoolean(14, emulator, false);
        fbb.addByte(5, architecture, 0);
        fbb.addByte(4, arch, 0);
        fbb.addByte(3, abi, 0);
        fbb.addBoolean(2, rooted, false);
        return fbb.endObject();
    }

    /** The string of a string slot, or null. */
    public String string(int slot) {
        int o = __offset(4 + slot * 2);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public long time() {
        int o = __offset(20);
        return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
}
