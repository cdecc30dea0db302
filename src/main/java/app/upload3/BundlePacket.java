package app.upload3;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.proto.EventBlock;
import app.proto.EventList;
import com.google.flatbuffers.FlatBufferBuilder;

/**
 * The status bundle as a packet of its own ("status"): one entry whose value is the bundle as JSON.
 */
class BundlePacket extends ProtoPacket {
   private final Bundle bundle;

   BundlePacket(Bundle bundle) {
      this.bundle = bundle;
   }

   @Override
   protected void writeFields(FlatBufferBuilder builder) {
      JSONObject json = new JSONObject();
      for (String key : bundle.keySet()) {
         try {
            json.put(key, JSONObject.wrap(bundle.get(key)));
         } catch (JSONException ignore) {
         }
      }
      int value = builder.createString(json.toString());
      int name = builder.createString("0");
      int empty = builder.createString("");
      int entry = EventBlock.write(builder, name, value, System.currentTimeMillis(), (byte) 0, 0, empty, 0, empty,
            empty, builder.createString(getName()), empty);
      builder.finish(EventList.write(builder, EventList.writeVector(builder, new int[]{entry})));
   }

   @Override
   public String getName() {
      return "status";
   }
}
