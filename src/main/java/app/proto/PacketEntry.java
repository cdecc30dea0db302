package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One packet of an upload: its module name and where its payload lies among the payloads that follow the header.
 */
public final class PacketEntry extends Table {

  public static int write(FlatBufferBuilder builder, int name, int offset, int length, boolean encrypted) {
    builder.startObject(4);
    // Fields are added from highest slot to lowest.
    PacketEntry.addEncrypted(builder, encrypted);
    PacketEntry.addLength(builder, length);
    PacketEntry.addOffset(builder, offset);
    PacketEntry.addName(builder, name);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addName(FlatBufferBuilder builder, int name) {
    builder.addOffset(0, name, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addOffset(FlatBufferBuilder builder, int offset) {
    builder.addInt(1, offset, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addLength(FlatBufferBuilder builder, int length) {
    builder.addInt(2, length, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addEncrypted(FlatBufferBuilder builder, boolean encrypted) {
    builder.addBoolean(3, encrypted, false);
  }

  public static PacketEntry getRootAsPacketEntry(ByteBuffer bb) {
    return getRootAsPacketEntry(bb, new PacketEntry());
  }

  public static PacketEntry getRootAsPacketEntry(ByteBuffer bb, PacketEntry obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public PacketEntry __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public String getName() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(4);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public int getOffset() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public int getLength() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public boolean isEncrypted() {
    final int offset = this.__offset(10);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }
}
