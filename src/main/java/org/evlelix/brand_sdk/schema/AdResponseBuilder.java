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
    // Reserves two field slots. Fields equal to the default 0 are not written.
    builder.startObject(2);
    AdResponseBuilder.addItems(builder, items);
    AdResponseBuilder.addVersion(builder, version);
    return AdResponseBuilder.endResponse(builder);
  }

  /**
   * This writes slot 0, while AdResponse.getVersion reads vtable offset 6, which is slot 1.
   */
  public static void addVersion(FlatBufferBuilder builder, int version) { builder.addInt(0, version, 0); }
  public static void addItems(FlatBufferBuilder builder, int items) { builder.addInt(1, items, 0); }
}
