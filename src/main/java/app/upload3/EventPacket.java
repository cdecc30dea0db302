/*
 * Encodes one module's list of AppEvents as a FlatBuffers EventList with one EventBlock per event.
 * ProtoPacket.encode drives writeFields, and getName supplies the module name used for feature
 * lookups.
 */
package app.upload3;

import java.util.List;

import app.proto.EventBlock;
import app.proto.EventList;
import com.google.flatbuffers.FlatBufferBuilder;
import org.zenlatec.analytics.biz.core.domain.AppEvent;

public class EventPacket extends ProtoPacket {
   private List<AppEvent> events;
   private String moduleName;

   public EventPacket(String moduleName, List<AppEvent> events) {
      this.events = events;
      this.moduleName = moduleName;
   }

   @Override
   protected void writeFields(FlatBufferBuilder builder) {
      // With a null list nothing is written and the builder is never finished, so encode copies
      // zero FlatBuffer bytes.
      if(this.events != null) {
         int size = this.events.size();
         int[] eventOffsets = new int[size];

         // All strings for an event are created before EventBlock.write opens the table, as
         // FlatBuffers requires. The integer event name is stored as text, so 1001 becomes "1001".
         for(int i = 0; i < size; ++i) {
            AppEvent event = this.events.get(i);
            int eventName = event.getEventName();
            long time = event.getTime();
            byte networkType = (byte)event.getNetworkType();
            int fromId = event.getFromId();
            int valueOffset = builder.createString(event.getEventValue());
            int nameOffset = builder.createString(String.valueOf(eventName));
            eventOffsets[i] = EventBlock.write(builder, nameOffset, valueOffset, time, networkType, fromId, builder.createString(event.getSessionID()), event.getVersionCode(), builder.createString(event.getVersionName()), builder.createString(event.getChannel()), builder.createString(event.getModuleName()), builder.createString(event.getStrategyId()));
         }

         builder.finish(EventList.write(builder, EventList.writeVector(builder, eventOffsets)));
      }
   }

   /**
    * Being final, this name cannot be changed by subclasses, and it is the key that shouldCompress
    * and FeatureUtils.isBasicParamsEnabled look up.
    */
   @Override
   public final String getName() {
      return this.moduleName;
   }
}
