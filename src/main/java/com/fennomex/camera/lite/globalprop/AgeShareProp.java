/*
 * FlatBuffers table with three optional string fields: a share host and two upload hosts. Strings
 * are created in the builder first. The table is then built with createAgeShareProp, or with
 * startAgeShareProp, the add methods and endAgeShareProp, and finished with the returned offset.
 * Readers wrap the buffer with getRootAsAgeShareProp. Slot i maps to vtable offset 4 + 2*i, so
 * uploadHost2 in slot 2 is read at 8.
 */
package com.fennomex.camera.lite.globalprop;

import androidx.annotation.Keep;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Keep
public final class AgeShareProp extends Table {

  public static void addShareHost(FlatBufferBuilder builder, int shareHost) {
    // Slot 0 is read back at vtable offset 4. An offset of 0 equals the default and is left out,
    // so the field then reads as null.
    builder.addOffset(0, shareHost, 0);
  }

  public static void addUploadHost1(FlatBufferBuilder builder, int uploadHost1) {
    builder.addOffset(1, uploadHost1, 0);
  }

  public static void addUploadHost2(FlatBufferBuilder builder, int uploadHost2) {
    builder.addOffset(2, uploadHost2, 0);
  }

  /**
   * All three string offsets must be created before this call, because the builder cannot make
   * strings while the object is open.
   */
  public static int createAgeShareProp(FlatBufferBuilder builder,
                                       int shareHostOffset, int uploadHost1Offset, int uploadHost2Offset) {
    // 3 is the field count and covers slots 0 through 2.
    builder.startObject(3);
    AgeShareProp.addUploadHost2(builder, uploadHost2Offset);
    AgeShareProp.addUploadHost1(builder, uploadHost1Offset);
    AgeShareProp.addShareHost(builder, shareHostOffset);
    return AgeShareProp.endAgeShareProp(builder);
  }

  public static int endAgeShareProp(FlatBufferBuilder builder) {
    return builder.endObject();
  }

  public static void finishAgeSharePropBuffer(FlatBufferBuilder builder, int offset) {
    builder.finish(offset);
  }

  /**
   * Expects the buffer's position at the start of a finished buffer and allocates a new wrapper on
   * each call.
   */
  public static AgeShareProp getRootAsAgeShareProp(ByteBuffer bb) {
    return getRootAsAgeShareProp(bb, new AgeShareProp());
  }

  public static void startAgeShareProp(FlatBufferBuilder builder) {
    builder.startObject(3);
  }

  /**
   * Points this wrapper at a table's absolute position in the buffer, so the object can be reused.
   */
  public AgeShareProp __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public String shareHost() {
    final int offset = this.__offset(4);
    // An absent field has no vtable entry, so __offset gives 0 and the accessor returns null.
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer shareHostAsByteBuffer() {
    // Returns the string's undecoded bytes using an element size of 1, or null when the field is
    // missing.
    return this.__vector_as_bytebuffer(4, 1);
  }

  public String uploadHost1() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer uploadHost1AsByteBuffer() {
    return this.__vector_as_bytebuffer(6, 1);
  }

  public String uploadHost2() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer uploadHost2AsByteBuffer() {
    return this.__vector_as_bytebuffer(8, 1);
  }

  public static AgeShareProp getRootAsAgeShareProp(ByteBuffer bb, AgeShareProp obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    // Forces little-endian order on the caller's buffer, then adds the root offset stored at the
    // current position to that position. For example, position 8 holding 16 puts the table at byte
    // 24.
    return (obj.__init(bb.getInt(bb.position()) + bb.position(), bb));
  }
}
