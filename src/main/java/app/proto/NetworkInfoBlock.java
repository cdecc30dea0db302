package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Network facts of the extended parameters.
 */
public final class NetworkInfoBlock extends Table {

  public static int write(FlatBufferBuilder builder, int reserved0, boolean metered, boolean roaming, int reserved3, int networkType) {
    builder.startObject(5);
    // Fields are added from highest slot to lowest.
    NetworkInfoBlock.addNetworkType(builder, networkType);
    NetworkInfoBlock.addReserved3(builder, reserved3);
    NetworkInfoBlock.addRoaming(builder, roaming);
    NetworkInfoBlock.addMetered(builder, metered);
    NetworkInfoBlock.addReserved0(builder, reserved0);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addReserved0(FlatBufferBuilder builder, int reserved0) {
    builder.addInt(0, reserved0, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addMetered(FlatBufferBuilder builder, boolean metered) {
    builder.addBoolean(1, metered, false);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addRoaming(FlatBufferBuilder builder, boolean roaming) {
    builder.addBoolean(2, roaming, false);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addReserved3(FlatBufferBuilder builder, int reserved3) {
    builder.addInt(3, reserved3, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addNetworkType(FlatBufferBuilder builder, int networkType) {
    builder.addInt(4, networkType, 0);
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
