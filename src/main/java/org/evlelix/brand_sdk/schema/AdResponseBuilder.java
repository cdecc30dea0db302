package org.evlelix.brand_sdk.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class AdResponseBuilder extends Table {
  public static int endResponse(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static int createResponse(FlatBufferBuilder builder,
      int version,
      int items) {
    // Reserves five field slots. Fields equal to the default 0 are not written.
    builder.startObject(5);
    AdResponseBuilder.addItems(builder, items);
    AdResponseBuilder.addVersion(builder, version);
    return AdResponseBuilder.endResponse(builder);
  }

  /**
   * This writes slot 1, which AdResponse.getVersion reads at vtable offset 6; items go to slot 4
   * (offset 12).
   */
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(1, version, 0); }
  public static void addItems(FlatBufferBuilder builder, int items) { builder.addOffset(4, items, 0); }
}
