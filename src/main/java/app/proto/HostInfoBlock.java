package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Host facts of the extended parameters: sender name, time zone, carrier, times, battery, addresses, model, country.
 */
public final class HostInfoBlock extends Table {

  public static int write(FlatBufferBuilder builder, int name, int timezone, int carrier, long bootTime, long uptime, short batteryLevel, int addresses, int model, int country) {
    builder.startObject(9);
    // Fields are added from highest slot to lowest.
    HostInfoBlock.addCountry(builder, country);
    HostInfoBlock.addModel(builder, model);
    HostInfoBlock.addAddresses(builder, addresses);
    HostInfoBlock.addBatteryLevel(builder, batteryLevel);
    HostInfoBlock.addUptime(builder, uptime);
    HostInfoBlock.addBootTime(builder, bootTime);
    HostInfoBlock.addCarrier(builder, carrier);
    HostInfoBlock.addTimezone(builder, timezone);
    HostInfoBlock.addName(builder, name);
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
  public static void addTimezone(FlatBufferBuilder builder, int timezone) {
    builder.addOffset(1, timezone, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addCarrier(FlatBufferBuilder builder, int carrier) {
    builder.addOffset(2, carrier, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addBootTime(FlatBufferBuilder builder, long bootTime) {
    builder.addLong(3, bootTime, 0L);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addUptime(FlatBufferBuilder builder, long uptime) {
    builder.addLong(4, uptime, 0L);
  }

  /**
   * Slot 5, read at offset 14.
   */
  public static void addBatteryLevel(FlatBufferBuilder builder, short batteryLevel) {
    builder.addShort(5, batteryLevel, 0);
  }

  /**
   * Slot 6, read at offset 16.
   */
  public static void addAddresses(FlatBufferBuilder builder, int addresses) {
    builder.addOffset(6, addresses, 0);
  }

  /**
   * Slot 7, read at offset 18.
   */
  public static void addModel(FlatBufferBuilder builder, int model) {
    builder.addOffset(7, model, 0);
  }

  /**
   * Slot 8, read at offset 20.
   */
  public static void addCountry(FlatBufferBuilder builder, int country) {
    builder.addOffset(8, country, 0);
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

  public static HostInfoBlock getRootAsHostInfoBlock(ByteBuffer bb) {
    return getRootAsHostInfoBlock(bb, new HostInfoBlock());
  }

  public static HostInfoBlock getRootAsHostInfoBlock(ByteBuffer bb, HostInfoBlock obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public HostInfoBlock __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public String getName() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(4);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getTimezone() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(6);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getCarrier() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(8);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public long getBootTime() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public long getUptime() {
    final int offset = this.__offset(12);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public short getBatteryLevel() {
    final int offset = this.__offset(14);
    return offset != 0 ? this.bb.getShort(offset + this.bb_pos) : 0;
  }

  public String getAddress(int j) {
    final int offset = this.__offset(16);
    return offset != 0 ? this.__string(this.__vector(offset) + j * 4) : null;
  }

  public int getAddressesLength() {
    final int offset = this.__offset(16);
    return offset != 0 ? this.__vector_len(offset) : 0;
  }

  public String getModel() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(18);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getCountry() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(20);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }
}
