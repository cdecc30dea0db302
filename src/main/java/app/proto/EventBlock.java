package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One logged event: numeric name as text, value, time, network, origin, session, app version, channel, module, strategy.
 */
public final class EventBlock extends Table {

  public static int write(FlatBufferBuilder builder, int name, int value, long time, byte networkType, int fromId, int sessionId, int versionCode, int versionName, int channel, int module, int strategyId) {
    builder.startObject(11);
    // Fields are added from highest slot to lowest.
    EventBlock.addStrategyId(builder, strategyId);
    EventBlock.addModule(builder, module);
    EventBlock.addChannel(builder, channel);
    EventBlock.addVersionName(builder, versionName);
    EventBlock.addVersionCode(builder, versionCode);
    EventBlock.addSessionId(builder, sessionId);
    EventBlock.addFromId(builder, fromId);
    EventBlock.addNetworkType(builder, networkType);
    EventBlock.addTime(builder, time);
    EventBlock.addValue(builder, value);
    EventBlock.addName(builder, name);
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
  public static void addValue(FlatBufferBuilder builder, int value) {
    builder.addOffset(1, value, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(2, time, 0L);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addNetworkType(FlatBufferBuilder builder, byte networkType) {
    builder.addByte(3, networkType, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addFromId(FlatBufferBuilder builder, int fromId) {
    builder.addInt(4, fromId, 0);
  }

  /**
   * Slot 5, read at offset 14.
   */
  public static void addSessionId(FlatBufferBuilder builder, int sessionId) {
    builder.addOffset(5, sessionId, 0);
  }

  /**
   * Slot 6, read at offset 16.
   */
  public static void addVersionCode(FlatBufferBuilder builder, int versionCode) {
    builder.addInt(6, versionCode, 0);
  }

  /**
   * Slot 7, read at offset 18.
   */
  public static void addVersionName(FlatBufferBuilder builder, int versionName) {
    builder.addOffset(7, versionName, 0);
  }

  /**
   * Slot 8, read at offset 20.
   */
  public static void addChannel(FlatBufferBuilder builder, int channel) {
    builder.addOffset(8, channel, 0);
  }

  /**
   * Slot 9, read at offset 22.
   */
  public static void addModule(FlatBufferBuilder builder, int module) {
    builder.addOffset(9, module, 0);
  }

  /**
   * Slot 10, read at offset 24.
   */
  public static void addStrategyId(FlatBufferBuilder builder, int strategyId) {
    builder.addOffset(10, strategyId, 0);
  }

  public static EventBlock getRootAsEventBlock(ByteBuffer bb) {
    return getRootAsEventBlock(bb, new EventBlock());
  }

  public static EventBlock getRootAsEventBlock(ByteBuffer bb, EventBlock obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public EventBlock __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public String getName() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(4);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getValue() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(6);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public long getTime() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public byte getNetworkType() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public int getFromId() {
    final int offset = this.__offset(12);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public String getSessionId() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(14);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public int getVersionCode() {
    final int offset = this.__offset(16);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public String getVersionName() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(18);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getChannel() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(20);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getModule() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(22);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getStrategyId() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(24);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }
}
