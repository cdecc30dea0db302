package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * How the packets are encrypted: the AES key wrapped with the server's RSA key, that key's id and the IV.
 */
public final class KeyHeader extends Table {

  public static int write(FlatBufferBuilder builder, byte version, byte algorithm, int encryptedKey, byte keyId, int iv) {
    builder.startObject(5);
    // Fields are added from highest slot to lowest.
    KeyHeader.addIv(builder, iv);
    KeyHeader.addKeyId(builder, keyId);
    KeyHeader.addEncryptedKey(builder, encryptedKey);
    KeyHeader.addAlgorithm(builder, algorithm);
    KeyHeader.addVersion(builder, version);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addVersion(FlatBufferBuilder builder, byte version) {
    builder.addByte(0, version, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addAlgorithm(FlatBufferBuilder builder, byte algorithm) {
    builder.addByte(1, algorithm, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addEncryptedKey(FlatBufferBuilder builder, int encryptedKey) {
    builder.addOffset(2, encryptedKey, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addKeyId(FlatBufferBuilder builder, byte keyId) {
    builder.addByte(3, keyId, 0);
  }

  /**
   * Slot 4, read at offset 12.
   */
  public static void addIv(FlatBufferBuilder builder, int iv) {
    builder.addOffset(4, iv, 0);
  }

  public static KeyHeader getRootAsKeyHeader(ByteBuffer bb) {
    return getRootAsKeyHeader(bb, new KeyHeader());
  }

  public static KeyHeader getRootAsKeyHeader(ByteBuffer bb, KeyHeader obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public KeyHeader __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public byte getVersion() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public byte getAlgorithm() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public String getEncryptedKey() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(8);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public byte getKeyId() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public String getIv() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(12);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }
}
