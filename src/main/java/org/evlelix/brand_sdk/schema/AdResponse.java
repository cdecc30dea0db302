/*
 * Root accessor for the binary ad response, giving its version and a vector of AdItemTable
 * entries.
 */
package org.evlelix.brand_sdk.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class AdResponse extends Table {
  public static AdResponse getRootAsAdResponse(ByteBuffer _bb) { return getRootAsAdResponse(_bb, new AdResponse()); }
  /**
   * Switches the buffer to little-endian, which changes the caller's buffer, then reads the root
   * table's offset at the current position and adds that position; for example, position 0 holding
   * 16 puts the table at byte 16.
   */
  public static AdResponse getRootAsAdResponse(ByteBuffer _bb, AdResponse obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }

  public int getVersion() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public AdResponse assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public AdItemTable getItems(int j) { return getItems(new AdItemTable(), j); }
  public AdItemTable getItems(AdItemTable obj, int j) { int o = __offset(12); return o != 0 ? obj.assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getItemsLength() { int o = __offset(12); return o != 0 ? __vector_len(o) : 0; }
}
