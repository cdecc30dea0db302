package com.fennomex.camera.lite.globalprop;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Keep
public final class AgeShareProp extends d.h.b.c_2 {

  /**
   * Slot 0, read at offset 4 by shareHost().
   */
  public static void addShareHost(d.h.b.a_2 builder, int shareHost) {
    builder.b(0, shareHost, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addUploadHost1(d.h.b.a_2 builder, int uploadHost1) {
    builder.b(1, uploadHost1, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addUploadHost2(d.h.b.a_2 builder, int uploadHost2) {
    builder.b(2, uploadHost2, 0);
  }

  public static int createAgeShareProp(d.h.b.a_2 builder,
                                       int shareHostOffset, int uploadHost1Offset, int uploadHost2Offset) {
    // 3 matches slots 0 to 2; keep it in step with startAgeShareProp when fields are added.
    builder.h(3);
    // Fields are added from highest slot to lowest.
    AgeShareProp.addUploadHost2(builder, uploadHost2Offset);
    AgeShareProp.addUploadHost1(builder, uploadHost1Offset);
    AgeShareProp.addShareHost(builder, shareHostOffset);
    return AgeShareProp.endAgeShareProp(builder);
  }

  public static int endAgeShareProp(d.h.b.a_2 builder) {
    return builder.b();
  }

  public static void finishAgeSharePropBuffer(d.h.b.a_2 builder, int offset) {
    builder.c(offset);
  }

  public static AgeShareProp getRootAsAgeShareProp(ByteBuffer bb) {
    return getRootAsAgeShareProp(bb, new AgeShareProp());
  }

  public static void startAgeShareProp(d.h.b.a_2 builder) {
    builder.h(3);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public AgeShareProp __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public String shareHost() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(4);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer shareHostAsByteBuffer() {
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
    // Changes the byte order of the caller's buffer; the table sits at position plus the int
    // stored there.
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(bb.getInt(bb.position()) + bb.position(), bb));
  }
}
