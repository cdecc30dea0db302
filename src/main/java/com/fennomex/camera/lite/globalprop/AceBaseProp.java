/*
 * FlatBuffers table with five optional string fields for URLs and hosts. Writers first create each
 * string in the builder, then build the table either with createAceBaseProp or with
 * startAceBaseProp, the add methods and endAceBaseProp, and finish the buffer with the returned
 * offset. Readers wrap a finished buffer with getRootAsAceBaseProp and call the accessors. Slot i
 * in the add methods matches vtable offset 4 + 2*i in the accessors, so serverUrl in slot 1 is
 * read at 6.
 */
package com.fennomex.camera.lite.globalprop;

import androidx.annotation.Keep;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Keep
public final class AceBaseProp extends Table {

  public static void addCrashUrlHost1(FlatBufferBuilder builder, int crashUrlHost1) {
    // Slot 3 is read back at vtable offset 10. An offset of 0 equals the default and is not
    // written, so the field then reads as null.
    builder.addOffset(3, crashUrlHost1, 0);
  }

  public static void addCrashUrlHost2(FlatBufferBuilder builder, int crashUrlHost2) {
    builder.addOffset(2, crashUrlHost2, 0);
  }

  public static void addOfficialUrl(FlatBufferBuilder builder, int officialUrl) {
    builder.addOffset(4, officialUrl, 0);
  }

  public static void addServerUrl(FlatBufferBuilder builder, int serverUrl) {
    builder.addOffset(1, serverUrl, 0);
  }

  public static void addUninstallFeedbackUrl(FlatBufferBuilder builder, int uninstallFeedbackUrl) {
    builder.addOffset(0, uninstallFeedbackUrl, 0);
  }

  /**
   * All string offsets must exist before this call, because the builder cannot create strings
   * while this object is open. Fields are added highest slot first, and their order does not
   * affect reading.
   */
  public static int createAceBaseProp(FlatBufferBuilder builder,
                                      int uninstallFeedbackUrlOffset, int serverUrlOffset, int crashUrlHost2Offset, int crashUrlHost1Offset, int officialUrlOffset) {
    // 5 is the field count and must cover the highest slot, 4.
    builder.startObject(5);
    AceBaseProp.addOfficialUrl(builder, officialUrlOffset);
    AceBaseProp.addCrashUrlHost1(builder, crashUrlHost1Offset);
    AceBaseProp.addCrashUrlHost2(builder, crashUrlHost2Offset);
    AceBaseProp.addServerUrl(builder, serverUrlOffset);
    AceBaseProp.addUninstallFeedbackUrl(builder, uninstallFeedbackUrlOffset);
    return AceBaseProp.endAceBaseProp(builder);
  }

  public static int endAceBaseProp(FlatBufferBuilder builder) {
    return builder.endObject();
  }

  public static void finishAceBasePropBuffer(FlatBufferBuilder builder, int offset) {
    builder.finish(offset);
  }

  /**
   * The buffer's position must point at the start of a finished buffer, and each call makes a new
   * wrapper.
   */
  public static AceBaseProp getRootAsAceBaseProp(ByteBuffer bb) {
    return getRootAsAceBaseProp(bb, new AceBaseProp());
  }

  public static void startAceBaseProp(FlatBufferBuilder builder) {
    builder.startObject(5);
  }

  /**
   * Rebinds this wrapper to a table at an absolute buffer position, so one object can be reused
   * across tables.
   */
  public AceBaseProp __init(int position_buffer_pos, ByteBuffer buffer) {
    this.bb_pos = position_buffer_pos;
    this.bb = buffer;
    return this;
  }

  public String crashUrlHost1() {
    final int offset = this.__offset(10);
    // __offset returns 0 when the vtable has no entry, so an absent field gives null, not an empty
    // string.
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer crashUrlHost1AsByteBuffer() {
    // Returns the string's raw bytes without decoding them, using an element size of 1, or null
    // when the field is absent.
    return this.__vector_as_bytebuffer(10, 1);
  }

  public String crashUrlHost2() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer crashUrlHost2AsByteBuffer() {
    return this.__vector_as_bytebuffer(8, 1);
  }

  public String officialUrl() {
    final int offset = this.__offset(12);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer officialUrlAsByteBuffer() {
    return this.__vector_as_bytebuffer(12, 1);
  }

  public String serverUrl() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer serverUrlAsByteBuffer() {
    return this.__vector_as_bytebuffer(6, 1);
  }

  public String uninstallFeedbackUrl() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer uninstallFeedbackUrlAsByteBuffer() {
    return this.__vector_as_bytebuffer(4, 1);
  }

  /**
   * Sets the buffer to little-endian, which FlatBuffers requires and which also changes the
   * caller's buffer. It then adds the root offset stored at the current position to that position.
   * For example, position 0 holding 12 puts the table at byte 12.
   */
  public static AceBaseProp getRootAsAceBaseProp(ByteBuffer bb, AceBaseProp obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.__init(bb.getInt(bb.position()) + bb.position(), bb));
  }
}
