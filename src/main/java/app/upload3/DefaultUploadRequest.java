/*
 * Holds one upload's events and/or bundle and exposes them as packets. The constructor derives a
 * one-byte flags value from which inputs are non-empty. getPackets lazily groups events by module
 * into EventPackets and appends a BundlePacket. hasExtendedParams checks those packets' names
 * against a feature switch, and EncryptedUploadRequest reads all of this while building the body.
 */
package app.upload3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.biz.core.domain.AppEvent;
import org.zenlatec.analytics.util.FeatureUtils;

public class DefaultUploadRequest implements UploadRequest {
   private byte flags = 0;
   private String moduleName;
   private int requestCount;
   private Bundle bundle;
   private ArrayList<Packet> packets;
   private final List<AppEvent> events;

   DefaultUploadRequest(List<AppEvent> events, Bundle bundle, String moduleName, int requestCount) {
      this.events = events;
      this.bundle = bundle;
      this.moduleName = moduleName;
      this.requestCount = requestCount;
      boolean hasBundle = false;
      boolean hasEvents = false;
      if(this.events != null && !this.events.isEmpty()) {
         hasEvents = true;
      }

      if(this.bundle != null && !this.bundle.isEmpty()) {
         hasBundle = true;
      }

      // Events take priority over the bundle. flags is 1 when there are events, 2 when only a
      // non-empty bundle is given, and stays 0 when both are null or empty. For example, the
      // bundle task passes a null list and a bundle with one key, which gives 2.
      if(hasEvents || hasBundle) {
         if(hasEvents) {
            this.flags = 1;
         } else {
            this.flags = 2;
         }
      }

   }

   @Override
   public List<Packet> getPackets() {
      // The list is built once and cached, so later calls return the same list, and events added
      // to the source list afterwards are not picked up.
      if(this.packets == null) {
         this.packets = new ArrayList<>();
         if(this.events != null && !this.events.isEmpty()) {
            // Events are grouped into one packet per module
            HashMap eventsByModule = new HashMap();
            Iterator eventIterator = this.events.iterator();

            while(eventIterator.hasNext()) {
               AppEvent event = (AppEvent)eventIterator.next();
               String eventModule = event.getModuleName();
               List moduleEvents = (List)eventsByModule.get(eventModule);
               if(moduleEvents == null) {
                  moduleEvents = new ArrayList();
                  eventsByModule.put(eventModule, moduleEvents);
               }

               moduleEvents.add(event);
            }

            // The map is a HashMap, so the order of module packets does not follow event order;
            // events inside one module keep their list order. For example, events from modules a,
            // b, a give two packets, and the packet for a holds two events.
            Iterator entryIterator = eventsByModule.entrySet().iterator();

            while(entryIterator.hasNext()) {
               Map.Entry entry = (Map.Entry)entryIterator.next();
               this.packets.add(new EventPacket((String)entry.getKey(), (List)entry.getValue()));
            }
         }

         // The bundle packet always comes after any event packets.
         if(this.bundle != null && !this.bundle.isEmpty()) {
            this.packets.add(new BundlePacket(this.bundle));
         }
      }

      return this.packets;
   }

   @Override
   public String getName() {
      return this.moduleName;
   }

   @Override
   public boolean hasExtendedParams() {
      List<Packet> packetList = this.getPackets();
      int size = packetList.size();
      boolean enabled;
      // True only when the global extended-parameters switch is on and FeatureUtils enables at
      // least one packet's name; with no packets it is false.
      if(AnalyticsConfig.ENABLE_UPLOAD_EXTENDED_BASIC_PARAMETERS.isEnabled()) {
         enabled = false;

         for(int i = 0; i < size; ++i) {
            Packet packet = packetList.get(i);
            enabled |= FeatureUtils.isBasicParamsEnabled(packet.getName());
         }
      } else {
         enabled = false;
      }

      return enabled;
   }

   @Override
   public byte getFlags() {
      return this.flags;
   }

   @Override
   public int getRequestCount() {
      return this.requestCount;
   }

   @Override
   public void clear() {
   }
}
