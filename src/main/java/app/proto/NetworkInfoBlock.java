package app.proto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Network facts of the extended parameters.
 */
public final class NetworkInfoBlock extends d.h.b.c_2 {

  public static int write(d.h.b.a_2 builder, int reserved0, boolean metered, boolean roaming, int reserved3, int networkType) {
    builder.h(5);
    // Fields are added from highest slot to lowest.
    NetworkInfoBlock.addNetworkType(builder, networkType);
    NetworkInfoBlock.addReserved3(builder, reserved3);
    NetworkInfoBlock.addRoaming(builder, roaming);
    NetworkInfoBlock.addMetered(builder, metered);
    NetworkInfoBlock.addReserved0(builder, reserved0);
    return builder.b();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addReserved0(d.h.b.a_2 builder, int reserved0) {
    builder.a(0, reserved0, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addMetered(d.h.b.a_2 builder, boolean metered) {
    builder.addBoolean(1, metered, false);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addRoaming(d.h.b.a_2 builder, boolean roaming) {
    builder.addBoolean(2, roaming, false);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addReserved3(d.h.b.a_2 builder, int reserved3) {
    builder.a(3, reserved3, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addNetworkType(d.h.b.a_2 builder, int networkType) {
    builder.a(4, networkType, 0);
  }

  public static NetworkInfoBlock getRootAsNetworkInfoBlock(ByteBuffer bb) {
    return getRootAsNetworkInfoBlock(bb, new NetworkInfoBlock());
  }

  public static NetworkInfoBlock getRootAsNetworkInfoBlock(ByteBuffer bb, NetworkInfoBlock obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public NetworkInfoBlock __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public int getReserved0() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public boolean isMetered() {
    final int offset = this.__offset(6);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public boolean isRoaming() {
    final int offset = this.__offset(8);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public int getReserved3() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public int getNetworkType() {
    final int offset = this.__offset(12);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }
}
