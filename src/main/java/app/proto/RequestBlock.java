package app.proto;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The extended parameters: system, host and network blocks and the encrypted request text.
 */
public final class RequestBlock extends Table {

  public static int write(FlatBufferBuilder builder, int system, int host, int network, int request) {
    builder.startObject(4);
    // Fields are added from highest slot to lowest.
    RequestBlock.addRequest(builder, request);
    RequestBlock.addNetwork(builder, network);
    RequestBlock.addHost(builder, host);
    RequestBlock.addSystem(builder, system);
    return builder.endObject();
  }

  /**
   * Slot 0, read at offset 4.
   */
  public static void addSystem(FlatBufferBuilder builder, int system) {
    builder.addOffset(0, system, 0);
  }

  /**
   * Slot 1, read at offset 6.
   */
  public static void addHost(FlatBufferBuilder builder, int host) {
    builder.addOffset(1, host, 0);
  }

  /**
   * Slot 2, read at offset 8.
   */
  public static void addNetwork(FlatBufferBuilder builder, int network) {
    builder.addOffset(2, network, 0);
  }

  /**
   * Slot 3, read at offset 10.
   */
  public static void addRequest(FlatBufferBuilder builder, int request) {
    builder.addOffset(3, request, 0);
  }

  public static RequestBlock getRootAsRequestBlock(ByteBuffer bb) {
    return getRootAsRequestBlock(bb, new RequestBlock());
  }

  public static RequestBlock getRootAsRequestBlock(ByteBuffer bb, RequestBlock obj) {
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return obj.__init(bb.getInt(bb.position()) + bb.position(), bb);
  }

  /**
   * positionBufferPos is the absolute table position within buffer.
   */
  public RequestBlock __init(int positionBufferPos, ByteBuffer buffer) {
    this.bb_pos = positionBufferPos;
    this.bb = buffer;
    return this;
  }

  public SystemInfoBlock getSystem() {
    final int offset = this.__offset(4);
    return offset != 0 ? new SystemInfoBlock().__init(this.__indirect(offset + this.bb_pos), this.bb) : null;
  }

  public HostInfoBlock getHost() {
    final int offset = this.__offset(6);
    return offset != 0 ? new HostInfoBlock().__init(this.__indirect(offset + this.bb_pos), this.bb) : null;
  }

  public NetworkInfoBlock getNetwork() {
    final int offset = this.__offset(8);
    return offset != 0 ? new NetworkInfoBlock().__init(this.__indirect(offset + this.bb_pos), this.bb) : null;
  }

  public String getRequest() {
    // Offset 0 means the field is absent, so the getter returns null.
    final int offset = this.__offset(10);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }
}
