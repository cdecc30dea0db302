package app.proto;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plain device facts sent with every upload.
 */
public final class DeviceInfoBlock extends d.h.b.c_2 {

  public static int write(d.h.b.a_2 builder, int sdkInt, int packageName, int locale, int sdkLevel, int manufacturer, int kernel, int brand, int region) {
    builder.h(8);
    // Fields are added from highest slot to lowest.
    DeviceInfoBlock.addRegion(builder, region);
    DeviceInfoBlock.addBrand(builder, brand);
    DeviceInfoBlock.addKernel(builder, kernel);
    DeviceInfoBlock.addManufacturer(builder, manufacturer);
    DeviceInfoBlock.addSdkLevel(builder, sdkLevel);
    DeviceInfoBlock.addLocale(builder, locale);
    DeviceInfoBlock.addPackageName(builder, packageName);
    DeviceInfoBlock.addSdkInt(builder, sdkInt);
    return builder.b();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addSdkInt(d.h.b.a_2 builder, int sdkInt) {
    builder.a(0, sdkInt, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addPackageName(d.h.b.a_2 builder, int packageName) {
    builder.b(1, packageName, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addLocale(d.h.b.a_2 builder, int locale) {
    builder.b(2, locale, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addSdkLevel(d.h.b.a_2 builder, int sdkLevel) {
    builder.a(3, sdkLevel, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addManufacturer(d.h.b.a_2 builder, int manufacturer) {
    builder.b(4, manufacturer, 0);
  }

  /**
   * Slot 5, read at offset 14.
   */
  public static void addKernel(d.h.b.a_2 builder, int kernel) {
    builder.b(5, kernel, 0);
  }

  /**
   * Slot 6, read at offset 16.
   */
  public static void addBrand(d.h.b.a_2 builder, int brand) {
    builder.b(6, brand, 0);
  }

  /**
   * Slot 7, read at offset 18.
   */
  public static void addRegion(d.h.b.a_2 builder, int region) {
    builder.b(7, region, 0);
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
