package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Settings the server returns after an upload.
 */
public final class ConfigBody extends Table {

  public static int write(FlatBufferBuilder builder, boolean clearRequired, int maxEventCount, int nextDayPercent, boolean innerEventEnabled, boolean extendedParamsEnabled, boolean screenCountEnabled) {
    builder.startObject(6);
    // Fields are added from highest slot to lowest.
    ConfigBody.addScreenCountEnabled(builder, screenCountEnabled);
    ConfigBody.addExtendedParamsEnabled(builder, extendedParamsEnabled);
    ConfigBody.addInnerEventEnabled(builder, innerEventEnabled);
    ConfigBody.addNextDayPercent(builder, nextDayPercent);
    ConfigBody.addMaxEventCount(builder, maxEventCount);
    ConfigBody.addClearRequired(builder, clearRequired);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addClearRequired(FlatBufferBuilder builder, boolean clearRequired) {
    builder.addBoolean(0, clearRequired, false);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addMaxEventCount(FlatBufferBuilder builder, int maxEventCount) {
    builder.addInt(1, maxEventCount, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addNextDayPercent(FlatBufferBuilder builder, int nextDayPercent) {
    builder.addInt(2, nextDayPercent, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addInnerEventEnabled(FlatBufferBuilder builder, boolean innerEventEnabled) {
    builder.addBoolean(3, innerEventEnabled, false);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addExtendedParamsEnabled(FlatBufferBuilder builder, boolean extendedParamsEnabled) {
    builder.addBoolean(4, extendedParamsEnabled, false);
  }

  /**
   * Slot 5, read at offset 14.
   */
  public static void addScreenCountEnabled(FlatBufferBuilder builder, boolean screenCountEnabled) {
    builder.addBoolean(5, screenCountEnabled, false);
  }

  public static ConfigBody getRootAsConfigBody(ByteBuffer bb) {
    return getRootAsConfigBody(bb, new ConfigBody());
  }

  public static ConfigBody getRootAsConfigBody(ByteBuffer bb, ConfigBody obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public ConfigBody __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public boolean isClearRequired() {
    final int offset = this.__offset(4);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public int getMaxEventCount() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public int getNextDayPercent() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public boolean isInnerEventEnabled() {
    final int offset = this.__offset(10);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public boolean isExtendedParamsEnabled() {
    final int offset = this.__offset(12);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public boolean isScreenCountEnabled() {
    final int offset = this.__offset(14);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }
}
