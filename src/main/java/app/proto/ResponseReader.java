package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The server's reply to an upload: a code, the type of its body and the body table (type 1 is a ConfigBody).
 */
public final class ResponseReader extends Table {

  public static int write(FlatBufferBuilder builder, int code, byte type, int body) {
    builder.startObject(3);
    // Fields are added from highest slot to lowest.
    ResponseReader.addBody(builder, body);
    ResponseReader.addType(builder, type);
    ResponseReader.addCode(builder, code);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addCode(FlatBufferBuilder builder, int code) {
    builder.addInt(0, code, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addType(FlatBufferBuilder builder, byte type) {
    builder.addByte(1, type, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addBody(FlatBufferBuilder builder, int body) {
    builder.addOffset(2, body, 0);
  }

  public static ResponseReader getRootAsResponseReader(ByteBuffer bb) {
    return getRootAsResponseReader(bb, new ResponseReader());
  }

  public static ResponseReader getRootAsResponseReader(ByteBuffer bb, ResponseReader obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  public static ResponseReader parse(ByteBuffer bb) {
    return getRootAsResponseReader(bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public ResponseReader __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public int getCode() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public byte getType() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  /**
   * Reads the body into the given table; null when there is none.
   */
  @SuppressWarnings("unchecked")
  public <T extends com.google.flatbuffers.Table> T readBody(T table) {
    final int offset = this.__offset(8);
    return offset != 0 ? (T) this.__union(table, offset) : null;
  }
}
