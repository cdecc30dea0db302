/*
 * Wraps one option entry of an AdItemTable, with five string fields in slots 0 to 4 (vtable
 * offsets 4 to 12); AdListBuilder copies each into an AdOption, and an absent field reads as null.
 */
package org.evlelix.brand_sdk.schema;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class OptionTable extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public OptionTable assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String getLabel() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String getExtraData() { int o = __offset(12); return o != 0 ? __string(o + bb_pos) : null; }
  public String getHint() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }
  public String getValue() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String getKey() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
