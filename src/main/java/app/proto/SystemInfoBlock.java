package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * System facts of the extended (encrypted) parameters.
 */
public final class SystemInfoBlock extends Table {

  public static int write(FlatBufferBuilder builder, int hardware, boolean rooted, byte abi, byte arch, int buildId, int board, int product, long time, short orientation, int cpuCount, int screenWidth, int release, boolean emulator, boolean debuggable, long reserved1, long reserved2, int reserved3) {
    builder.startObject(17);
    // Fields are added from highest slot to lowest.
    SystemInfoBlock.addReserved3(builder, reserved3);
    SystemInfoBlock.addReserved2(builder, reserved2);
    SystemInfoBlock.addReserved1(builder, reserved1);
    SystemInfoBlock.addDebuggable(builder, debuggable);
    SystemInfoBlock.addEmulator(builder, emulator);
    SystemInfoBlock.addRelease(builder, release);
    SystemInfoBlock.addScreenWidth(builder, screenWidth);
    SystemInfoBlock.addCpuCount(builder, cpuCount);
    SystemInfoBlock.addOrientation(builder, orientation);
    SystemInfoBlock.addTime(builder, time);
    SystemInfoBlock.addProduct(builder, product);
    SystemInfoBlock.addBoard(builder, board);
    SystemInfoBlock.addBuildId(builder, buildId);
    SystemInfoBlock.addArch(builder, arch);
    SystemInfoBlock.addAbi(builder, abi);
    SystemInfoBlock.addRooted(builder, rooted);
    SystemInfoBlock.addHardware(builder, hardware);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addHardware(FlatBufferBuilder builder, int hardware) {
    builder.addOffset(0, hardware, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addRooted(FlatBufferBuilder builder, boolean rooted) {
    builder.addBoolean(1, rooted, false);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addAbi(FlatBufferBuilder builder, byte abi) {
    builder.addByte(2, abi, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addArch(FlatBufferBuilder builder, byte arch) {
    builder.addByte(3, arch, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addBuildId(FlatBufferBuilder builder, int buildId) {
    builder.addOffset(4, buildId, 0);
  }

  /**
   * Slot 5, read at offset 14.
   */
  public static void addBoard(FlatBufferBuilder builder, int board) {
    builder.addOffset(5, board, 0);
  }

  /**
   * Slot 6, read at offset 16.
   */
  public static void addProduct(FlatBufferBuilder builder, int product) {
    builder.addOffset(6, product, 0);
  }

  /**
   * Slot 7, read at offset 18.
   */
  public static void addTime(FlatBufferBuilder builder, long time) {
    builder.addLong(7, time, 0L);
  }

  /**
   * Slot 8, read at offset 20.
   */
  public static void addOrientation(FlatBufferBuilder builder, short orientation) {
    builder.addShort(8, orientation, 0);
  }

  /**
   * Slot 9, read at offset 22.
   */
  public static void addCpuCount(FlatBufferBuilder builder, int cpuCount) {
    builder.addInt(9, cpuCount, 0);
  }

  /**
   * Slot 10, read at offset 24.
   */
  public static void addScreenWidth(FlatBufferBuilder builder, int screenWidth) {
    builder.addInt(10, screenWidth, 0);
  }

  /**
   * Slot 11, read at offset 26.
   */
  public static void addRelease(FlatBufferBuilder builder, int release) {
    builder.addOffset(11, release, 0);
  }

  /**
   * Slot 12, read at offset 28.
   */
  public static void addEmulator(FlatBufferBuilder builder, boolean emulator) {
    builder.addBoolean(12, emulator, false);
  }

  /**
   * Slot 13, read at offset 30.
   */
  public static void addDebuggable(FlatBufferBuilder builder, boolean debuggable) {
    builder.addBoolean(13, debuggable, false);
  }

  /**
   * Slot 14, read at offset 32.
   */
  public static void addReserved1(FlatBufferBuilder builder, long reserved1) {
    builder.addLong(14, reserved1, 0L);
  }

  /**
   * Slot 15, read at offset 34.
   */
  public static void addReserved2(FlatBufferBuilder builder, long reserved2) {
    builder.addLong(15, reserved2, 0L);
  }

  /**
   * Slot 16, read at offset 36.
   */
  public static void addReserved3(FlatBufferBuilder builder, int reserved3) {
    builder.addInt(16, reserved3, 0);
  }

  public static SystemInfoBlock getRootAsSystemInfoBlock(ByteBuffer bb) {
    return getRootAsSystemInfoBlock(bb, new SystemInfoBlock());
  }

  public static SystemInfoBlock getRootAsSystemInfoBlock(ByteBuffer bb, SystemInfoBlock obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public SystemInfoBlock __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public String getHardware() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(4);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public boolean isRooted() {
    final int offset = this.__offset(6);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public byte getAbi() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public byte getArch() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public String getBuildId() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(12);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getBoard() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(14);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getProduct() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(16);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public long getTime() {
    final int offset = this.__offset(18);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public short getOrientation() {
    final int offset = this.__offset(20);
    return offset != 0 ? this.bb.getShort(offset + this.bb_pos) : 0;
  }

  public int getCpuCount() {
    final int offset = this.__offset(22);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public int getScreenWidth() {
    final int offset = this.__offset(24);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public String getRelease() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(26);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public boolean isEmulator() {
    final int offset = this.__offset(28);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public boolean isDebuggable() {
    final int offset = this.__offset(30);
    return offset != 0 && this.bb.get(offset + this.bb_pos) != 0;
  }

  public long getReserved1() {
    final int offset = this.__offset(32);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public long getReserved2() {
    final int offset = this.__offset(34);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public int getReserved3() {
    final int offset = this.__offset(36);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }
}
