package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plain device facts sent with every upload.
 */
public final class DeviceInfoBlock extends Table {

  public static int write(FlatBufferBuilder builder, int sdkInt, int packageName, int locale, int sdkLevel, int manufacturer, int kernel, int brand, int region) {
    builder.startObject(8);
    // Fields are added from highest slot to lowest.
    DeviceInfoBlock.addRegion(builder, region);
    DeviceInfoBlock.addBrand(builder, brand);
    DeviceInfoBlock.addKernel(builder, kernel);
    DeviceInfoBlock.addManufacturer(builder, manufacturer);
    DeviceInfoBlock.addSdkLevel(builder, sdkLevel);
    DeviceInfoBlock.addLocale(builder, locale);
    DeviceInfoBlock.addPackageName(builder, packageName);
    DeviceInfoBlock.addSdkInt(builder, sdkInt);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addSdkInt(FlatBufferBuilder builder, int sdkInt) {
    builder.addInt(0, sdkInt, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addPackageName(FlatBufferBuilder builder, int packageName) {
    builder.addOffset(1, packageName, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addLocale(FlatBufferBuilder builder, int locale) {
    builder.addOffset(2, locale, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addSdkLevel(FlatBufferBuilder builder, int sdkLevel) {
    builder.addInt(3, sdkLevel, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addManufacturer(FlatBufferBuilder builder, int manufacturer) {
    builder.addOffset(4, manufacturer, 0);
  }

  /**
   * Slot 5, read at offset 14.
   */
  public static void addKernel(FlatBufferBuilder builder, int kernel) {
    builder.addOffset(5, kernel, 0);
  }

  /**
   * Slot 6, read at offset 16.
   */
  public static void addBrand(FlatBufferBuilder builder, int brand) {
    builder.addOffset(6, brand, 0);
  }

  /**
   * Slot 7, read at offset 18.
   */
  public static void addRegion(FlatBufferBuilder builder, int region) {
    builder.addOffset(7, region, 0);
  }

  public static DeviceInfoBlock getRootAsDeviceInfoBlock(ByteBuffer bb) {
    return getRootAsDeviceInfoBlock(bb, new DeviceInfoBlock());
  }

  public static DeviceInfoBlock getRootAsDeviceInfoBlock(ByteBuffer bb, DeviceInfoBlock obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public DeviceInfoBlock __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public int getSdkInt() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public String getPackageName() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(6);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getLocale() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(8);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public int getSdkLevel() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public String getManufacturer() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(12);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getKernel() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(14);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getBrand() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(16);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getRegion() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(18);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }
}
