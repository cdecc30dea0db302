/*
 * Reads one ad entry straight from a FlatBuffers byte buffer without copying it. Each getter looks
 * up its field in the table's vtable; a lookup of 0 means the field is absent, so numbers read as
 * 0, strings and nested tables as null, and vector lengths as 0.
 */
package org.evlelix.brand_sdk.schema;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class AdItemTable extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  /**
   * Repositions this object onto another table in the same or another buffer, letting callers
   * reuse one instance instead of allocating one per element.
   */
  public AdItemTable assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Vtable offsets are 4 plus 2 per field slot, so 22 is slot 9 and 28, the last, is slot 12.
   */
  public int getTagsLength() { int o = __offset(22); return o != 0 ? __vector_len(o) : 0; }
  public TagTable getTags(int j) { return getTags(new TagTable(), j); }
  /**
   * Vector elements are 4-byte offsets, so entry j sits j*4 bytes into the vector (j=3 at 12), and
   * __indirect follows it to the table.
   */
  public TagTable getTags(TagTable obj, int j) { int o = __offset(22); return o != 0 ? obj.assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public String getName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public int getScore() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getId() { int o = __offset(4); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public KeywordTable getKeywords(int j) { return getKeywords(new KeywordTable(), j); }
  public KeywordTable getKeywords(KeywordTable obj, int j) { int o = __offset(24); return o != 0 ? obj.assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getKeywordsLength() { int o = __offset(24); return o != 0 ? __vector_len(o) : 0; }
  public OptionTable getItems(int j) { return getItems(new OptionTable(), j); }
  public OptionTable getItems(OptionTable obj, int j) { int o = __offset(26); return o != 0 ? obj.assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int getCount() { int o = __offset(28); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String getUrl() { int o = __offset(18); return o != 0 ? __string(o + bb_pos) : null; }
  public int getStartTime() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getItemsLength() { int o = __offset(26); return o != 0 ? __vector_len(o) : 0; }
  public int getDuration() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getHeight() { int o = __offset(20); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getSize() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int getQuota() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
