/*
 * FlatBuffers table with a request host string in slot 0 and an int enable flag in slot 1. Writers
 * create the string first, then build the table with createArtFilterProfile, or with the start,
 * add and end methods, and finish it. Readers use getRootAsArtFilterProfile and the accessors.
 */
package com.fennomex.camera.lite.globalprop;

import androidx.annotation.Keep;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Keep
public final class ArtFilterProfile extends Table {

  public static void addEnable(FlatBufferBuilder builder, int enable) {
    // An int equal to the default 0 is not written, so writing 0 and omitting the field read back
    // the same.
    builder.addInt(1, enable, 0);
  }

  public static void addRequestHost(FlatBufferBuilder builder, int requestHost) {
    builder.addOffset(0, requestHost, 0);
  }

  /**
   * The string offset must already exist, because the builder cannot create strings while the
   * object is open.
   */
  public static int createArtFilterProfile(FlatBufferBuilder builder, int requestHostOffset, int enable) {
    builder.startObject(2);
    ArtFilterProfile.addEnable(builder, enable);
    ArtFilterProfile.addRequestHost(builder, requestHostOffset);
    return ArtFilterProfile.endArtFilterProfile(builder);
  }

  public static int endArtFilterProfile(FlatBufferBuilder builder) {
    return builder.endObject();
  }

  public static void finishArtFilterProfileBuffer(FlatBufferBuilder builder, int offset) {
    builder.finish(offset);
  }

  public static ArtFilterProfile getRootAsArtFilterProfile(ByteBuffer bb) {
    return getRootAsArtFilterProfile(bb, new ArtFilterProfile());
  }

  public static void startArtFilterProfile(FlatBufferBuilder builder) {
    builder.startObject(2);
  }

  public ArtFilterProfile __init(int position_buffer_pos, ByteBuffer buffer) {
    this.bb_pos = position_buffer_pos;
    this.bb = buffer;
    return this;
  }

  public int enable() {
    final int offset = this.__offset(6);
    // The enable field is read at vtable offset 6, and a missing field yields 0.
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public String requestHost() {
    final int offset = this.__offset(4);
    // The string is read at vtable offset 4, and a missing field yields null.
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public ByteBuffer requestHostAsByteBuffer() {
    return this.__vector_as_bytebuffer(4, 1);
  }

  public static ArtFilterProfile getRootAsArtFilterProfile(ByteBuffer bb, ArtFilterProfile obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    // Makes the caller's buffer little-endian, then places the table at the current position plus
    // the root offset stored there.
    return (obj.__init(bb.getInt(bb.position()) + bb.position(), bb));
  }
}
