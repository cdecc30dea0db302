/*
 * Wraps one keyword entry inside an AdItemTable's vector; its single string is in slot 0 and reads
 * as null when absent.
 */
package org.evlelix.brand_sdk.schema;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class KeywordTable extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public KeywordTable assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public String getValue() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
