package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A module's events, the payload of an event packet.
 */
public final class EventList extends Table {

  public static int write(FlatBufferBuilder builder, int events) {
    builder.startObject(1);
    // Fields are added from highest slot to lowest.
    EventList.addEvents(builder, events);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addEvents(FlatBufferBuilder builder, int events) {
    builder.addOffset(0, events, 0);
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

  public static EventList getRootAsEventList(ByteBuffer bb) {
    return getRootAsEventList(bb, new EventList());
  }

  public static EventList getRootAsEventList(ByteBuffer bb, EventList obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public EventList __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public EventBlock getEvent(int j) {
    final int offset = this.__offset(4);
    return offset != 0 ? new EventBlock().__init(this.__indirect(this.__vector(offset) + j * 4), this.bb) : null;
  }

  public int getEventsLength() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.__vector_len(offset) : 0;
  }
}
