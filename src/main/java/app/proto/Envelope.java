package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Header of an upload body: the key header and one entry per packet, in payload order.
 */
public final class Envelope extends Table {

  public static int write(FlatBufferBuilder builder, int key, int entries) {
    builder.startObject(2);
    // Fields are added from highest slot to lowest.
    Envelope.addEntries(builder, entries);
    Envelope.addKey(builder, key);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addKey(FlatBufferBuilder builder, int key) {
    builder.addOffset(0, key, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addEntries(FlatBufferBuilder builder, int entries) {
    builder.addOffset(1, entries, 0);
  }

  /**
   * A vector of offsets (tables or strings), written back to front so it reads in order.
   */
  public static int writeVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addOffset(data[i]);
    }
    return builder.endVector();
  }

  public static Envelope getRootAsEnvelope(ByteBuffer bb) {
    return getRootAsEnvelope(bb, new Envelope());
  }

  public static Envelope getRootAsEnvelope(ByteBuffer bb, Envelope obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public Envelope __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public KeyHeader getKey() {
    final int offset = this.__offset(4);
    return offset != 0 ? new KeyHeader().__init(this.__indirect(offset + this.bb_pos), this.bb) : null;
  }

  public PacketEntry getEntry(int j) {
    final int offset = this.__offset(6);
    return offset != 0 ? new PacketEntry().__init(this.__indirect(this.__vector(offset) + j * 4), this.bb) : null;
  }

  public int getEntriesLength() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.__vector_len(offset) : 0;
  }
}
